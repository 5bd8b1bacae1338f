/*
 * Handles right-clicks on Road Poneglyph blocks on the server. The block's inscription number
 * comes from RoadPoneglyphData, where 0 means none is assigned. Holding Items.f_42516_ turns a
 * click into a rubbing item carrying that number. Any other held item instead tries to read the
 * stone, which needs PoneglyphData.canRead. Every path that reaches a Road Poneglyph ends by
 * cancelling the event.
 */
package net.galrator.meito.events;

import net.galrator.meito.data.poneglyphs.PoneglyphData;
import net.galrator.meito.data.poneglyphs.RoadPoneglyphData;
import net.galrator.meito.init.BooneModItems;
import net.galrator.meito.items.RoadPoneglyphRubbingItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.blocks.RoadPoneglyphBlock;

public class RoadPoneglyphEvents {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Handling only the main hand keeps one click from running this twice, once per hand.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        BlockState state = level.m_8055_(event.getPos());
        if (!(state.m_60734_() instanceof RoadPoneglyphBlock)) return;

        ItemStack held = player.m_21205_();
        RoadPoneglyphData data = RoadPoneglyphData.get(level);
        // The same number feeds both the rubbing item and the read message.
        int inscription = data.getInscription(level, event.getPos());

        if (held.m_150930_(Items.f_42516_)) {
            if (inscription == 0) {
                player.m_5661_(
                        Component.m_237113_("This Road Poneglyph has no assigned inscription.")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            } else {
                ItemStack rubbing = RoadPoneglyphRubbingItem.create(
                        BooneModItems.ROAD_PONEGLYPH_RUBBING.get(),
                        inscription
                );

                // One item is consumed unless the f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }

                // When the inventory add reports failure, the rubbing is passed to m_36176_
                // instead.
                if (!player.m_150109_().m_36054_(rubbing)) {
                    player.m_36176_(rubbing, false);
                }

                player.m_5661_(
                        Component.m_237113_("You carefully copy the ancient inscription.")
                                .m_130940_(ChatFormatting.GOLD),
                        true
                );
            }
        } else {
            // Readability is checked before the inscription, so players who cannot read never
            // learn whether the stone is blank.
            if (!PoneglyphData.canRead(player)) {
                player.m_5661_(
                        Component.m_237113_("The ancient writing is impossible to decipher...")
                                .m_130940_(ChatFormatting.GRAY),
                        true
                );
            } else if (inscription == 0) {
                player.m_5661_(
                        Component.m_237113_("You understand the writing, but this Poneglyph has no importance")
                                .m_130940_(ChatFormatting.YELLOW),
                        true
                );
            } else {
                player.m_213846_(
                        Component.m_237113_("Road Poneglyph " + inscription)
                                .m_130940_(ChatFormatting.GOLD)
                );
                player.m_213846_(
                        Component.m_237113_("The ancient text describes one of four locations that together reveal the path to Laugh Tale.")
                                .m_130940_(ChatFormatting.GRAY)
                );
            }
        }

        // The event is cancelled with SUCCESS on every branch, failures included, so further
        // handling of the click stops here.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
