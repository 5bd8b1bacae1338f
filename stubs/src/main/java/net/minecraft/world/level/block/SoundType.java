// Stand-in for Minecraft's SoundType (only named: the stand-in plays no sound).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType();
	public static final SoundType f_56736_ = new SoundType();
}
