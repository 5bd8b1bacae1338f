// Stand-in for Minecraft's ChunkGenerator: the stages a new chunk goes through, in the game's order.
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class ChunkGenerator {
	/** The host's structures: a few land ones and the ocean ones the Endless Sea allows. */
	public static final List<StructureSet.StructureSelectionEntry> STRUCTURES = List.of(
			entry("minecraft:village_plains", new Structure(b -> !b.m_203656_(BiomeTags.f_207603_) && !b.m_203656_(BiomeTags.f_207604_))),
			entry("minecraft:pillager_outpost", new Structure(b -> !b.m_203656_(BiomeTags.f_207603_))),
			entry("minecraft:shipwreck", new Structure(b -> b.m_203656_(BiomeTags.f_207603_))),
			entry("minecraft:monument", new Structure(b -> b.m_203656_(BiomeTags.IS_DEEP_OCEAN))),
			entry("mineminenomi:pirate/small_ship", new Structure(b -> b.m_203656_(BiomeTags.f_207603_))));
	protected final BiomeSource biomeSource;

	protected ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

	private static StructureSet.StructureSelectionEntry entry(String id, Structure structure) {
		ResourceKey<Structure> key = ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("worldgen/structure")), new ResourceLocation(id));
		return new StructureSet.StructureSelectionEntry(Holder.reference(key, structure, Set.of()), 1);
	}

	public BiomeSource m_62218_() { return biomeSource; }

	/**
	 * Runs in one call what Minecraft spreads over chunk statuses: structure starts, noise fill,
	 * surface, then decoration. There is no biome or carver stage between them.
	 */
	public ChunkAccess generate(ServerLevel level, ChunkPos pos, RandomState randomState) {
		ChunkAccess chunk = new ChunkAccess(pos, level.m_141937_(), level.m_151558_() - level.m_141937_());
		StructureManager structures = new StructureManager();
		createStructures(level, chunk, structures, randomState);
		fillFromNoise(chunk, level.m_7328_());
		m_214194_(new WorldGenRegion(level, chunk), structures, randomState, chunk);
		decorate(chunk, level.m_7328_());
		return chunk;
	}

	/** Each structure is tried in about one chunk in twelve, picked by a hash of the seed and the position. */
	private void createStructures(ServerLevel level, ChunkAccess chunk, StructureManager structures, RandomState randomState) {
		ChunkPos pos = chunk.m_7697_();
		for (int i = 0; i < STRUCTURES.size(); i++) {
			long hash = (level.m_7328_() + i * 341873128712L + pos.x * 132897987541L + pos.z * 42317861L) * 6364136223846793005L;
			// Minecraft instead asks each structure set's placement, such as a spaced grid,
			// whether this chunk may start the structure.
			if (Math.floorMod(hash >>> 33, 12) == 0) {
				m_223104_(STRUCTURES.get(i), structures, RegistryAccess.EMPTY, randomState, level.m_215082_(),
						level.m_7328_(), chunk, pos, new SectionPos(pos.x, 0, pos.z));
			}
		}
	}

	private boolean m_223104_(StructureSet.StructureSelectionEntry entry, StructureManager structureManager, RegistryAccess access,
			RandomState randomState, StructureTemplateManager templates, long seed, ChunkAccess chunk, ChunkPos pos, SectionPos section) {
		Structure structure = entry.f_210026_().m_203334_();
		// The biome is read once, at the chunk's middle and quart y 16 (block 64). Minecraft
		// checks it at each structure's own generation point.
		if (!structure.generate(biomeSource.m_203407_(pos.m_151390_() >> 2, 16, pos.m_151393_() >> 2, randomState.m_224579_()))) { return false; }
		structureManager.setStartForStructure(chunk, entry.f_210026_().m_203543_().get().m_135782_());
		return true;
	}

	protected abstract void fillFromNoise(ChunkAccess chunk, long seed);

	public abstract void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk);

	protected abstract void decorate(ChunkAccess chunk, long seed);
}
