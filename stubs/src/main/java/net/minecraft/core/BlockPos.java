// Stand-in for Minecraft's BlockPos and its MutableBlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** 26 bits X (high), 26 bits Z, 12 bits Y (low). */
	public long m_121878_() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }

	public BlockPos m_7495_() { return offset(0, -1, 0); }

	public BlockPos above() { return offset(0, 1, 0); }

	/**
	 * Always builds a new BlockPos. The game's version returns this when all three deltas are
	 * zero.
	 */
	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

	public BlockPos immutable() { return this; }

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { this(0, 0, 0); }

		public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

		public MutableBlockPos m_122178_(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }

		@Override
		public BlockPos immutable() { return new BlockPos(x, y, z); }
	}
}
