// Stand-in for Minecraft's Heightmap: the types, each a test on a block state, computed from the blocks on demand.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
	private Heightmap() {}

	public enum Types {
		WORLD_SURFACE_WG(s -> !s.m_60795_()),
		WORLD_SURFACE(s -> !s.m_60795_()),
		OCEAN_FLOOR_WG(BlockState::blocksMotion),
		OCEAN_FLOOR(BlockState::blocksMotion),
		MOTION_BLOCKING(s -> s.blocksMotion() || !s.getFluidState().m_76178_()),
		MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || !s.getFluidState().m_76178_()) && !s.m_204336_(BlockTags.f_13035_));

		private final Predicate<BlockState> opaque;

		Types(Predicate<BlockState> opaque) { this.opaque = opaque; }

		public boolean isOpaque(BlockState state) { return opaque.test(state); }
	}
}
