// Stand-in for Minecraft's ChunkAccess: 16 x 16 columns of block states in 16-high sections, and the structure starts made in it.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess implements BlockGetter {
	private final ChunkPos pos;
	private final int minY;
	private final int height;
	private final BlockState[][] sections;
	private final List<ResourceLocation> structureStarts = new ArrayList<>();

	public ChunkAccess(ChunkPos pos, int minY, int height) {
		this.pos = pos;
		this.minY = minY;
		this.height = height;
		this.sections = new BlockState[height >> 4][];
	}

	public ChunkPos m_7697_() { return pos; }

	@Override
	public int m_141937_() { return minY; }

	@Override
	public int m_151558_() { return minY + height; }

	@Override
	public BlockState m_8055_(BlockPos pos) {
		int y = pos.m_123342_() - minY;
		if (y < 0 || y >= height) { return Blocks.f_50016_.m_49966_(); }
		BlockState[] section = sections[y >> 4];
		return section == null ? Blocks.f_50016_.m_49966_() : section[index(pos.m_123341_(), y, pos.m_123343_())];
	}

	/** The previous state, or null when it was unchanged. */
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
		// Ignores isMoving and only stores the state. Minecraft's LevelChunk also updates
		// heightmaps and calls the old block's removal hook and the new block's placement hook.
		int y = pos.m_123342_() - minY;
		if (y < 0 || y >= height) { return null; }
		if (sections[y >> 4] == null) {
			sections[y >> 4] = new BlockState[4096];
			Arrays.fill(sections[y >> 4], Blocks.f_50016_.m_49966_());
		}
		BlockState[] section = sections[y >> 4];
		int i = index(pos.m_123341_(), y, pos.m_123343_());
		BlockState old = section[i];
		section[i] = state;
		return old == state ? null : old;
	}

	private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | (x & 15); }

	/** The Y of the top block matching the type, or one below the bottom when none does. */
	public int m_5885_(Heightmap.Types type, int x, int z) {
		// Scans the column from the top on every call. Minecraft reads a heightmap, which
		// setBlockState keeps up to date.
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		for (int y = m_151558_() - 1; y >= minY; y--) {
			if (type.isOpaque(m_8055_(cursor.m_122178_(x & 15, y, z & 15)))) { return y; }
		}
		return minY - 1;
	}

	public List<ResourceLocation> getStructureStarts() { return structureStarts; }
}
