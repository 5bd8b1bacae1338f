// Stand-in for Minecraft's BlockTags: the tags the mod tests.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> f_13035_ = create("leaves");
	public static final TagKey<Block> f_13041_ = create("flowers");
	public static final TagKey<Block> f_13106_ = create("logs");

	private BlockTags() {}

	private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, new ResourceLocation(name)); }
}
