// Stand-in for Minecraft's Recipe, with the run-time (erased) parameter types.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lacks getResultItem and getType, which Minecraft's Recipe declares.
 */
public interface Recipe<C extends Container> {
	boolean m_5818_(Container container, Level level);

	ItemStack m_5874_(Container container, RegistryAccess access);

	boolean m_8004_(int width, int height);

	RecipeSerializer<?> m_7707_();

	ResourceLocation getId();
}
