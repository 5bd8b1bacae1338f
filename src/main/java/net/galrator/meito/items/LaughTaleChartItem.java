/*
 * Item with no use behavior of its own, built with m_41487_ given 1 and EPIC rarity. It only adds
 * two fixed tooltip lines, a gray description and a gold hint.
 */
package net.galrator.meito.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class LaughTaleChartItem extends Item {

    public LaughTaleChartItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lines ignore the stack, level and flag, so every chart shows the same tooltip.
        tooltip.add(
            Component.m_237113_("Four ancient inscriptions, deciphered as one.")
                .m_130940_(ChatFormatting.GRAY)
        );

        tooltip.add(
            Component.m_237113_("The path to the final island is beginning to emerge.")
                .m_130940_(ChatFormatting.GOLD)
        );
    }
}
