// Stand-in for Minecraft's Biomes: the biomes the stand-in generator uses, with the game's tags.
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;

public final class Biomes {
	/**
	 * These are holders with fixed tags here. Minecraft's Biomes holds only resource keys, which
	 * are resolved through a registry.
	 */
	public static final Holder<Biome> DEEP_OCEAN = create("deep_ocean", BiomeTags.f_207603_, BiomeTags.IS_DEEP_OCEAN);
	public static final Holder<Biome> OCEAN = create("ocean", BiomeTags.f_207603_);
	public static final Holder<Biome> BEACH = create("beach", BiomeTags.f_207604_);
	public static final Holder<Biome> PLAINS = create("plains");
	public static final Holder<Biome> NETHER_WASTES = create("nether_wastes");

	private Biomes() {}

	@SafeVarargs
	private static Holder<Biome> create(String id, TagKey<Biome>... tags) {
		return Holder.reference(ResourceKey.create(Registries.BIOME, new ResourceLocation(id)), new Biome(), Set.of(tags));
	}
}
