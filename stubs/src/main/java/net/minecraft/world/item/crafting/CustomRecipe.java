// Stand-in for Minecraft's CustomRecipe: a crafting recipe whose matching is code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
	private final ResourceLocation id;
	private final CraftingBookCategory category;

	public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
		this.id = id;
		this.category = category;
	}

	@Override
	public ResourceLocation getId() { return id; }

	@Override
	public CraftingBookCategory category() { return category; }
}
