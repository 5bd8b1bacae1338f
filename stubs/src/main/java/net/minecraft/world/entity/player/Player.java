// Stand-in for Minecraft's Player: inventory, abilities, profile; messages and sounds go nowhere (ServerPlayer sends them).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final GameProfile profile;

	protected Player(Level level, GameProfile profile) {
		super(level, profile.getId());
		this.profile = profile;
	}

	public Inventory m_150109_() { return inventory; }

	public Abilities m_150110_() { return abilities; }

	public GameProfile m_36316_() { return profile; }

	@Override
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.f_35976_.get(0);
	}

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40, stack);
	}

	public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

	/** The stack drops at the player's feet; null for an empty stack. */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		// The item appears at the feet with no throw motion or pickup delay and is not added to
		// the level. The game drops it from just below the eyes.
		return stack.m_41619_() ? null : new ItemEntity(m_9236_(), m_20185_(), getY(), m_20189_(), stack);
	}

	public void m_5661_(Component message, boolean actionBar) {}

	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
