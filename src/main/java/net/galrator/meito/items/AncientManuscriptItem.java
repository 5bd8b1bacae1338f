/*
 * Single-use item that unlocks Poneglyph reading for a player. Using it checks
 * PoneglyphData.canRead; if the flag is off, it sets the flag, sends a gold message and takes one
 * item from the stack unless the f_35937_ ability flag is set. A player who can already read gets
 * a gray notice and keeps the item. The tooltip is two fixed lines.
 */
package net.galrator.meito.items;

import java.util.List;

import net.galrator.meito.data.poneglyphs.PoneglyphData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AncientManuscriptItem extends Item {

    public AncientManuscriptItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Nothing is decided while f_46443_ is true; only the branch below changes PoneglyphData,
        // and that branch needs a ServerPlayer.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // Checking first makes repeated use harmless: a second manuscript is neither consumed
            // nor sets the flag again.
            if (PoneglyphData.canRead(serverPlayer)) {
                serverPlayer.m_5661_(
                        Component.m_237113_("You already understand the ancient language.")
                                .m_130940_(ChatFormatting.GRAY),
                        true
                );
                return InteractionResultHolder.m_19100_(stack);
            }

            // The flag is set whether or not the stack shrinks below; f_35937_ only decides
            // whether one item is used up.
            PoneglyphData.setCanRead(serverPlayer, true);

            serverPlayer.m_213846_(
                    Component.m_237113_("You have learned to decipher Poneglyphs!")
                            .m_130940_(ChatFormatting.GOLD)
            );

            if (!serverPlayer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            return InteractionResultHolder.m_19096_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(
                Component.m_237113_("A manuscript containing a forgotten language.")
                        .m_130940_(ChatFormatting.GRAY)
        );

        tooltip.add(
                Component.m_237113_("Right-click to learn how to decipher Poneglyphs.")
                        .m_130940_(ChatFormatting.DARK_PURPLE)
        );
    }
}
