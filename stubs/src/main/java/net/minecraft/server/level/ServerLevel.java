// Stand-in for Minecraft's ServerLevel: chunks generated on first use and kept for the run, its players and saved data (entities other than players, lighting and block ticks are left out).
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
	/** A chunk counts as loaded within this many chunks of a player. */
	public static final int LOADED_RADIUS = 10;
	private final MinecraftServer server;
	private final long seed;
	private final int minY;
	private final int maxY;
	private final int seaLevel;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage;
	private final Map<Long, ChunkAccess> chunks = new HashMap<>();
	private final List<ServerPlayer> players = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, ChunkGenerator generator,
			int minY, int maxY, int seaLevel, File dataFolder) {
		super(dimension);
		this.server = server;
		this.seed = seed;
		this.minY = minY;
		this.maxY = maxY;
		this.seaLevel = seaLevel;
		this.chunkSource = new ServerChunkCache(generator);
		this.dataStorage = new DimensionDataStorage(dataFolder);
	}

	@Override
	public MinecraftServer m_7654_() { return server; }

	@Override
	public ServerLevel m_6018_() { return this; }

	public long m_7328_() { return seed; }

	public ServerChunkCache m_7726_() { return chunkSource; }

	public DimensionDataStorage m_8895_() { return dataStorage; }

	public StructureTemplateManager m_215082_() { return server.getStructureManager(); }

	public List<ServerPlayer> m_6907_() { return players; }

	public void tickTime() { gameTime++; }

	@Override
	public int m_141937_() { return minY; }

	@Override
	public int m_151558_() { return maxY; }

	public int m_5736_() { return seaLevel; }

	/**
	 * Makes a chunk in one call the first time it is asked for and keeps it for the whole run,
	 * where the game loads chunks in stages and unloads them.
	 */
	public ChunkAccess getChunk(int chunkX, int chunkZ) {
		long key = new ChunkPos(chunkX, chunkZ).toLong();
		ChunkAccess chunk = chunks.get(key);
		if (chunk == null) {
			chunk = chunkSource.m_8481_().generate(this, new ChunkPos(chunkX, chunkZ), chunkSource.m_214994_());
			chunks.put(key, chunk);
		}
		return chunk;
	}

	public java.util.Collection<ChunkAccess> generatedChunks() { return chunks.values(); }

	/** Loaded: within LOADED_RADIUS chunks of one of this level's players. */
	public boolean m_7232_(int chunkX, int chunkZ) {
		// Only a fixed square around players counts, checked per axis: a player in chunk (0,0)
		// makes (10,-10) loaded but not (11,0). The game asks its chunk source instead.
		for (ServerPlayer player : players) {
			ChunkPos at = new ChunkPos(player.m_20183_());
			if (Math.abs(at.x - chunkX) <= LOADED_RADIUS && Math.abs(at.z - chunkZ) <= LOADED_RADIUS) { return true; }
		}
		return false;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		if (pos.m_123342_() < minY || pos.m_123342_() >= maxY) { return Blocks.f_50016_.m_49966_(); }
		return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).m_8055_(pos);
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored, so no neighbour updates or client sync follow the change, unlike
		// in the game.
		if (pos.m_123342_() < minY || pos.m_123342_() >= maxY) { return false; }
		return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).m_6978_(pos, state, false) != null;
	}

	/** The first free Y above the top matching block; the bottom when the chunk is not loaded. */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		if (!m_7232_(x >> 4, z >> 4)) { return minY; }
		return getChunk(x >> 4, z >> 4).m_5885_(type, x & 15, z & 15) + 1;
	}

	public Holder<Biome> m_204166_(BlockPos pos) {
		// Reads the biome source directly at quarter-block coordinates, without the seed-based
		// blending that the game's BiomeManager adds.
		return chunkSource.m_8481_().m_62218_().m_203407_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2,
				chunkSource.m_214994_().m_224579_());
	}
}
