/*
 * Holds a snapshot of the Endless Sea island sites for the running server. The snapshot is taken
 * from the overworld world data, after initialization, when the server starts, and is cleared when
 * it stops. Terrain and structure code read it through getSnapshot and skip their work while it is
 * null.
 */
package net.galrator.meito.worldgen;

import java.util.List;

import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class EndlessSeaRuntime {

    /**
     * volatile, so any thread calling getSnapshot sees the reference last set by the start or stop
     * handler.
     */
    private static volatile Snapshot snapshot;

    private EndlessSeaRuntime() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {

        ServerLevel overworld = event.getServer().m_129783_();
        EndlessSeaWorldData data = EndlessSeaWorldData.get(overworld);

        data.initializeIfNeeded(overworld);

        // List.copyOf gives an unmodifiable copy, so later changes to the world data list do not
        // show through the snapshot. laughTale can be null, and readers check for it.
        snapshot = new Snapshot(
                List.copyOf(data.lodestars()),
                data.laughTale()
        );
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        snapshot = null;
    }

    public static Snapshot getSnapshot() {
        return snapshot;
    }

    public static final class Snapshot {

        public final List<EndlessSeaWorldData.IslandSite> lodestars;
        public final EndlessSeaWorldData.IslandSite laughTale;

        private Snapshot(List<EndlessSeaWorldData.IslandSite> lodestars, EndlessSeaWorldData.IslandSite laughTale) {
            this.lodestars = lodestars;
            this.laughTale = laughTale;
        }
    }
}
