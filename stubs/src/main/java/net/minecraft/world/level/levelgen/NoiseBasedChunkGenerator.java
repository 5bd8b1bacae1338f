// Stand-in for Minecraft's NoiseBasedChunkGenerator: rolling value-noise land (about y 45 to 85) with water to y 63, or the nether's netherrack (caves, ores, trees and carvers are left out).
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
	public static final int SEA_LEVEL = 63;
	private final boolean nether;
	private final long seed;

	/**
	 * Takes a seed and a nether flag and builds its own biome source from them, where the game's
	 * constructor takes a biome source and noise settings.
	 */
	public NoiseBasedChunkGenerator(long seed, boolean nether) {
		super(new BiomeSource(nether ? (x, z) -> Biomes.NETHER_WASTES : (x, z) -> biome(baseHeight(seed, x, z))));
		this.seed = seed;
		this.nether = nether;
	}

	private static Holder<Biome> biome(int height) {
		return height <= 48 ? Biomes.DEEP_OCEAN : height < SEA_LEVEL ? Biomes.OCEAN : height <= 64 ? Biomes.BEACH : Biomes.PLAINS;
	}

	/** The base terrain's top block: two octaves of value noise from the seed. */
	public static int baseHeight(long seed, int x, int z) {
		return 64 + (int) Math.round(17.0 * noise(seed, x, z, 160) + 5.0 * noise(seed + 1, x, z, 40));
	}

	private static double noise(long seed, int x, int z, int scale) {
		double fx = x / (double) scale;
		double fz = z / (double) scale;
		int x0 = (int) Math.floor(fx);
		int z0 = (int) Math.floor(fz);
		double tx = smooth(fx - x0);
		double tz = smooth(fz - z0);
		double top = lattice(seed, x0, z0) + (lattice(seed, x0 + 1, z0) - lattice(seed, x0, z0)) * tx;
		double bottom = lattice(seed, x0, z0 + 1) + (lattice(seed, x0 + 1, z0 + 1) - lattice(seed, x0, z0 + 1)) * tx;
		return top + (bottom - top) * tz;
	}

	private static double smooth(double t) { return t * t * (3.0 - 2.0 * t); }

	private static double lattice(long seed, int x, int z) {
		long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL);
		h = (h ^ (h >>> 31)) * 0xBF58476D1CE4E5B9L;
		h ^= h >>> 29;
		return (h & 0xFFFFF) / (double) 0xFFFFF * 2.0 - 1.0;
	}

	/**
	 * Fills the whole chunk at once and returns nothing, where the game's method runs
	 * asynchronously from density functions and returns a future.
	 */
	@Override
	protected void fillFromNoise(ChunkAccess chunk, long seed) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int minY = chunk.m_141937_();
		for (int x = chunk.m_7697_().m_45604_(); x < chunk.m_7697_().m_45604_() + 16; x++) {
			for (int z = chunk.m_7697_().m_45605_(); z < chunk.m_7697_().m_45605_() + 16; z++) {
				chunk.m_6978_(pos.m_122178_(x, minY, z), Blocks.BEDROCK.m_49966_(), false);
				int top = nether ? 31 : baseHeight(seed, x, z);
				for (int y = minY + 1; y <= (nether ? top : Math.max(top, SEA_LEVEL)); y++) {
					BlockState state = y <= top ? (nether ? Blocks.NETHERRACK : Blocks.f_50069_).m_49966_() : Blocks.f_49990_.m_49966_();
					chunk.m_6978_(pos.m_122178_(x, y, z), state, false);
				}
				for (int y = 100; nether && y < chunk.m_151558_(); y++) {
					chunk.m_6978_(pos.m_122178_(x, y, z), Blocks.NETHERRACK.m_49966_(), false);
				}
			}
		}
	}

	/** Grass over three dirt on land above y 64, sand at the shore and under water; the stone stays below. */
	@Override
	public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
		// The nether gets no surface pass here, where the game's surface rules also shape it.
		if (nether) { return; }
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = chunk.m_7697_().m_45604_(); x < chunk.m_7697_().m_45604_() + 16; x++) {
			for (int z = chunk.m_7697_().m_45605_(); z < chunk.m_7697_().m_45605_() + 16; z++) {
				int top = baseHeight(seed, x, z);
				for (int y = top; y > top - 4; y--) {
					BlockState state = top <= 64 ? Blocks.f_49992_.m_49966_() : y == top ? Blocks.f_50440_.m_49966_() : Blocks.f_50493_.m_49966_();
					chunk.m_6978_(pos.m_122178_(x, y, z), state, false);
				}
			}
		}
	}

	/** Short grass on about one grass block in six. */
	@Override
	protected void decorate(ChunkAccess chunk, long seed) {
		if (nether) { return; }
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = chunk.m_7697_().m_45604_(); x < chunk.m_7697_().m_45604_() + 16; x++) {
			for (int z = chunk.m_7697_().m_45605_(); z < chunk.m_7697_().m_45605_() + 16; z++) {
				int top = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
				if (chunk.m_8055_(pos.m_122178_(x, top, z)).m_60713_(Blocks.f_50440_) && lattice(seed + 2, x, z) > 0.66) {
					chunk.m_6978_(pos.m_122178_(x, top + 1, z), Blocks.f_50034_.m_49966_(), false);
				}
			}
		}
	}
}
