/*
 * Crafting recipe that turns exactly four road poneglyph rubbings, carrying inscriptions 1, 2, 3
 * and 4 once each, into one Laugh Tale chart, in any grid positions. matches scans every slot and
 * assemble builds the output. The m_5818_ and m_5874_ overrides cast the generic container and
 * forward to them, and m_7707_ returns the registered serializer.
 */
package net.galrator.meito.recipes;

import net.galrator.meito.init.BooneModItems;
import net.galrator.meito.init.BooneModRecipes;
import net.galrator.meito.items.RoadPoneglyphRubbingItem;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class LaughTaleChartRecipe extends CustomRecipe {

    public LaughTaleChartRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {

        // found[i] marks inscription i + 1 as seen; amount counts the non-empty stacks accepted so
        // far.
        boolean[] found = new boolean[4];
        int amount = 0;

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);

            if (stack.m_41619_()) {
                continue;
            }

            // Any non-empty stack other than a rubbing fails the whole grid at once.
            if (!stack.m_150930_(BooneModItems.ROAD_PONEGLYPH_RUBBING.get())) {
                return false;
            }

            int index = RoadPoneglyphRubbingItem.getInscription(stack);

            // Rejects inscriptions outside 1 to 4 and any repeat, so a second rubbing with
            // inscription 2 fails at once instead of counting twice.
            if (index < 1 || index > 4 || found[index - 1]) {
                return false;
            }

            found[index - 1] = true;
            amount++;
        }

        // Because repeats already fail, amount == 4 implies all four flags. For example, rubbings
        // 1, 2 and 3 alone give amount 3 and fail.
        return amount == 4 && found[0] && found[1] && found[2] && found[3];
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess access) {
        return new ItemStack(BooneModItems.LAUGH_TALE_CHART.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least four cells, such as 2x2, can hold the four rubbings.
        return width * height >= 4;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return BooneModRecipes.LAUGH_TALE_CHART.get();
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
