// Stand-in for Minecraft's SoundEvents: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent f_11880_ = new SoundEvent(new ResourceLocation("entity.elder_guardian.curse"));

	private SoundEvents() {}
}
