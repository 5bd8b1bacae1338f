/*
 * Item whose copies are told apart by an inscription number from 1 to 4, stored in the stack's tag
 * under RoadInscription. create writes a checked number onto a fresh stack, and getInscription
 * reads it back, mapping anything missing or out of range to 0. The display name and tooltip both
 * build on getInscription and fall back to generic text for 0.
 */
package net.galrator.meito.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RoadPoneglyphRubbingItem extends Item {

    public static final String INSCRIPTION_KEY = "RoadInscription";

    public RoadPoneglyphRubbingItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    public static ItemStack create(Item item, int inscription) {
        // Rejects out-of-range numbers up front, so 0 or 5 throw IllegalArgumentException and
        // stacks made here always hold 1 to 4.
        if (inscription < 1 || inscription > 4) {
            throw new IllegalArgumentException("Invalid Road Poneglyph inscription");
        }

        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_(INSCRIPTION_KEY, inscription);
        return stack;
    }

    public static int getInscription(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag at all, such as one made without create, counts as unknown.
        if (tag == null) {
            return 0;
        }

        int inscription = tag.m_128451_(INSCRIPTION_KEY);
        // Filters values written by other code: a tag holding 7 yields 0, the same as having no
        // tag.
        return inscription >= 1 && inscription <= 4 ? inscription : 0;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        int inscription = getInscription(stack);

        if (inscription == 0) {
            return Component.m_237113_("Road Poneglyph Rubbing");
        }

        return Component.m_237113_("Road Poneglyph Rubbing " + inscription);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        int inscription = getInscription(stack);

        tooltip.add(
            Component.m_237113_("A copy of an ancient inscription.")
                .m_130940_(ChatFormatting.GRAY)
        );

        if (inscription != 0) {
            tooltip.add(
                Component.m_237113_("Inscription: " + inscription + " / 4")
                    .m_130940_(ChatFormatting.RED)
            );
        } else {
            tooltip.add(
                Component.m_237113_("Unknown inscription")
                    .m_130940_(ChatFormatting.DARK_GRAY)
            );
        }
    }
}
