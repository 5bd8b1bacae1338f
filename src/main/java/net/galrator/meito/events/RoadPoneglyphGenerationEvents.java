/*
 * Once per second, in one dimension, looks up every unplaced Road Poneglyph ruin site. It asks
 * RoadPoneglyphRuinPlacement to place each one that has a player within horizontal range. A site
 * stays pending, and is retried every second, until its placed flag is set.
 */
package net.galrator.meito.events;

import java.util.List;

import net.galrator.meito.data.poneglyphs.RoadPoneglyphRuinSites;
import net.galrator.meito.worldgen.RoadPoneglyphRuinPlacement;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meito_meito_no_mi", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RoadPoneglyphGenerationEvents {
    private RoadPoneglyphGenerationEvents() {}

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return;
        }
        if (level.m_46467_() % 20L != 0L) {
            return;
        }
        List<ServerPlayer> players = level.m_6907_();
        // With no players no site can be in range, so the site data is not even loaded.
        if (players.isEmpty()) {
            return;
        }

        RoadPoneglyphRuinSites sites = RoadPoneglyphRuinSites.get(level);

        for (int i = 0; i < RoadPoneglyphRuinSites.COUNT; i++) {
            RoadPoneglyphRuinSites.Site site = sites.getSite(i);
            if (site == null || site.placed) {
                continue;
            }

            boolean nearPlayer = players.stream().anyMatch(player -> {
                double dx = player.m_20185_() - site.x;
                double dz = player.m_20189_() - site.z;
                // 16384 is 128 squared, so a player within 128 blocks horizontally qualifies;
                // height is ignored and no square root is needed.
                return dx * dx + dz * dz <= 16384.0D;
            });

            if (nearPlayer) {
                RoadPoneglyphRuinPlacement.tryPlace(level, sites, i);
            }
        }
    }
}
