// Stand-in for Minecraft's WorldGenRegion: the chunk being generated, seen as part of its level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class WorldGenRegion implements ServerLevelAccessor {
	private final ServerLevel level;
	private final ChunkAccess chunk;

	public WorldGenRegion(ServerLevel level, ChunkAccess chunk) {
		this.level = level;
		this.chunk = chunk;
	}

	@Override
	public ServerLevel m_6018_() { return level; }

	/**
	 * Every position goes to this one chunk, where the game's region also spans neighbouring
	 * chunks.
	 */
	@Override
	public BlockState m_8055_(BlockPos pos) { return chunk.m_8055_(pos); }

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return chunk.m_6978_(pos, state, false) != null; }

	@Override
	public int m_141937_() { return chunk.m_141937_(); }

	@Override
	public int m_151558_() { return chunk.m_151558_(); }
}
