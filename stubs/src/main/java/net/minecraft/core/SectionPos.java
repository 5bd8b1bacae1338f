// Stand-in for Minecraft's SectionPos: a 16-block cube position.
package net.minecraft.core;

public class SectionPos extends Vec3i {
	public SectionPos(int x, int y, int z) { super(x, y, z); }
}
