// Stand-in for Minecraft's Blocks: the game's blocks that the mod, the generator and the ruin name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block f_50016_ = register("air", Properties.m_284310_().air());
	public static final Block f_50069_ = register("stone", solid());
	public static final Block f_50440_ = register("grass_block", solid());
	public static final Block f_50493_ = register("dirt", solid());
	public static final Block f_49992_ = register("sand", solid());
	public static final Block f_49994_ = register("gravel", solid());
	public static final Block BEDROCK = register("bedrock", solid());
	public static final Block NETHERRACK = register("netherrack", solid());
	public static final Block STONE_BRICKS = register("stone_bricks", solid());
	public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", solid());
	public static final Block f_49990_ = register("water", Properties.m_284310_().water());
	public static final Block f_50034_ = register("grass", plant());
	public static final Block f_50035_ = register("fern", plant());
	public static final Block f_50036_ = register("dead_bush", plant());
	public static final Block f_50072_ = register("brown_mushroom", plant());
	public static final Block f_50073_ = register("red_mushroom", plant());
	public static final Block f_50125_ = register("snow", plant());
	public static final Block f_50191_ = register("vine", plant());
	public static final Block f_50359_ = register("tall_grass", plant());
	public static final Block f_50360_ = register("large_fern", plant());
	public static final Block DANDELION = register("dandelion", plant(), BlockTags.f_13041_);
	public static final Block OAK_LOG = register("oak_log", solid(), BlockTags.f_13106_);
	/**
	 * This block occludes here, as every solid() block does. Minecraft's leaves are built with
	 * noOcclusion.
	 */
	public static final Block OAK_LEAVES = register("oak_leaves", solid(), BlockTags.f_13035_);

	private Blocks() {}

	/**
	 * Every solid block gets stone's strength here: 1.5 to break and 6 against explosions. In
	 * Minecraft, dirt, sand, gravel and bedrock, among others, differ.
	 */
	private static Properties solid() { return Properties.m_284310_().m_60913_(1.5F, 6.0F); }

	private static Properties plant() { return Properties.m_284310_().noCollission(); }

	@SafeVarargs
	private static Block register(String id, Properties properties, TagKey<Block>... tags) {
		Block block = BuiltInRegistries.f_256975_.register(new ResourceLocation(id), new Block(properties));
		block.getTags().addAll(java.util.List.of(tags));
		return block;
	}
}
