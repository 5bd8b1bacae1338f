// Stand-in for the mineminenomi mod's cooldown component: ticks left before the ability may be used again.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;

public class CooldownComponent {
	private int ticksLeft;

	public void startCooldown(LivingEntity entity, int ticks) { ticksLeft = ticks; }

	public boolean isOnCooldown() { return ticksLeft > 0; }

	public int getTicksLeft() { return ticksLeft; }

	public void tick() {
		if (ticksLeft > 0) { ticksLeft--; }
	}
}
