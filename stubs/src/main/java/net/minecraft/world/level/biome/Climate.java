// Stand-in for Minecraft's Climate: the sampler is only handed on (the stand-in's biomes follow the terrain height).
package net.minecraft.world.level.biome;

public final class Climate {
	private Climate() {}

	public static class Sampler {
	}
}
