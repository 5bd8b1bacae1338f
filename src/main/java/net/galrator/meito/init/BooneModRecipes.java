/*
 * Registers the laugh_tale_chart recipe serializer under meito. SimpleCraftingRecipeSerializer
 * builds each LaughTaleChartRecipe from its constructor arguments alone, so recipe data of this
 * type carries no ingredients or result, and the recipe class decides matching itself.
 */
package net.galrator.meito.init;

import net.galrator.meito.recipes.LaughTaleChartRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BooneModRecipes {

	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister
			.create(ForgeRegistries.RECIPE_SERIALIZERS, "meito");

	public static final RegistryObject<RecipeSerializer<?>> LAUGH_TALE_CHART = SERIALIZERS.register("laugh_tale_chart",
			() -> new SimpleCraftingRecipeSerializer<>(LaughTaleChartRecipe::new));
}
