// Stand-in for Minecraft's Structure: only whether a start is valid, by the biome at the chunk's middle (pieces are left out).
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class Structure {
	private final Predicate<Holder<Biome>> biomes;

	public Structure(Predicate<Holder<Biome>> biomes) { this.biomes = biomes; }

	public boolean generate(Holder<Biome> biomeAtMiddle) { return biomes.test(biomeAtMiddle); }
}
