// Stand-in for Minecraft's BiomeSource: the biome at quart coordinates, from a function of block x and z.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class BiomeSource {
	private final java.util.function.BiFunction<Integer, Integer, Holder<Biome>> biomes;

	public BiomeSource(java.util.function.BiFunction<Integer, Integer, Holder<Biome>> biomes) { this.biomes = biomes; }

	public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) { return biomes.apply(quartX << 2, quartZ << 2); }
}
