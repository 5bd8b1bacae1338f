// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

	public int m_45604_() { return x << 4; }

	public int m_45605_() { return z << 4; }

	public int m_151390_() { return (x << 4) + 8; }

	public int m_151393_() { return (z << 4) + 8; }

	public long toLong() { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

	@Override
	public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }

	/**
	 * This hash differs from Minecraft's ChunkPos, which mixes x and z with its own constants.
	 */
	@Override
	public int hashCode() { return Long.hashCode(toLong()); }

	@Override
	public String toString() { return "[" + x + ", " + z + "]"; }
}
