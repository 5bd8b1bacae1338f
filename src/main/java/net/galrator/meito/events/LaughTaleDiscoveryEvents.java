/*
 * Checks once per second, in one dimension, whether a server player has reached the Laugh Tale
 * island. The first player to qualify gets the One Piece item, and the find is announced to the
 * whole server. EndlessSeaWorldData holds the shared state: it is initialized lazily, supplies the
 * island site and records the single claim. Cheap checks come first and the claim comes last, so
 * once the claim flag is set every player stops early.
 */
package net.galrator.meito.events;

import net.galrator.meito.init.BooneModItems;
import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meito_meito_no_mi", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LaughTaleDiscoveryEvents {
    private LaughTaleDiscoveryEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player instanceof ServerPlayer player) {
            if (!(player.m_9236_() instanceof ServerLevel level)) {
                return;
            }
            if (!level.m_46472_().equals(Level.f_46428_)) {
                return;
            }
            // Game time is shared across players, so every player is checked on the same tick, one
            // in twenty.
            if (level.m_46467_() % 20L != 0L) {
                return;
            }
            EndlessSeaWorldData sea = EndlessSeaWorldData.get(level);
            if (sea.isOnePieceClaimed()) {
                return;
            }
            // Must run before laughTale(), which can still return null afterwards.
            sea.initializeIfNeeded(level);
            EndlessSeaWorldData.IslandSite laughTale = sea.laughTale();
            if (laughTale == null) {
                return;
            }
            BlockPos pos = player.m_20183_();
            // The site test uses only X and Z, so any height over the island counts.
            if (!laughTale.contains(pos.m_123341_(), pos.m_123343_())) {
                return;
            }
            if (!player.m_20096_() || player.m_20069_() || player.m_20159_() || player.m_5833_()) {
                return;
            }
            BlockPos below = pos.m_7495_();
            BlockState belowState = level.m_8055_(below);
            if (belowState.m_60795_() || !level.m_6425_(below).m_76178_()) {
                return;
            }
            // Only a successful claim continues, so the reward is given at most once even though
            // the earlier flag check already passed.
            if (!sea.claimOnePiece(player.m_20148_())) {
                return;
            }
            ItemStack onePiece = new ItemStack(BooneModItems.ONE_PIECE.get());
            if (!player.m_36356_(onePiece)) {
                player.m_36176_(onePiece, false);
            }
            Component message = Component.m_237113_("THE ONE PIECE HAS BEEN FOUND!").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
            Component detail = Component.m_237113_(player.m_36316_().getName() + " has reached Laugh Tale and claimed the One Piece!").m_130940_(ChatFormatting.YELLOW);
            level.m_7654_().m_6846_().m_240416_(message, false);
            level.m_7654_().m_6846_().m_240416_(detail, false);
        }
    }
}
