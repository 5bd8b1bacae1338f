// Stand-in for Minecraft's RecipeSerializer: builds a recipe from its JSON (the network form is left out).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
	T fromJson(ResourceLocation id, JsonObject json);
}
