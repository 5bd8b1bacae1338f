// Stand-in for Minecraft's BiomeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
	public static final TagKey<Biome> IS_DEEP_OCEAN = create("is_deep_ocean");
	public static final TagKey<Biome> f_207603_ = create("is_ocean");
	public static final TagKey<Biome> f_207604_ = create("is_beach");
	public static final TagKey<Biome> f_207605_ = create("is_river");

	private BiomeTags() {}

	private static TagKey<Biome> create(String name) { return TagKey.create(Registries.BIOME, new ResourceLocation(name)); }
}
