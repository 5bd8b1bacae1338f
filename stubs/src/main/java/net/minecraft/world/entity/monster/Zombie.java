// Stand-in for Minecraft's Zombie: only a living thing the player kills (its AI, health and drops are left out).
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
	public Zombie(Level level) {
		super(level, UUID.randomUUID());
	}

	@Override
	public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {}
}
