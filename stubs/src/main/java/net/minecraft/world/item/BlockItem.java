// Stand-in for Minecraft's BlockItem: an item named after its block (placing it is left out).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() { return block; }

	@Override
	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.f_256975_.getKey(block);
		return "block." + id.m_135827_() + "." + id.m_135815_();
	}
}
