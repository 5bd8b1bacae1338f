/*
 * Decides whether a structure is blocked in a chunk under the Endless Sea rules; nothing is
 * blocked while the feature is disabled or no snapshot exists. Near a lodestar island every
 * structure is blocked. Near the Laugh Tale site only ids under meito_meito_no_mi:laugh_tale/
 * pass. Outside islands, chunks within the start radius are left alone and all others accept only
 * the listed ocean structures.
 */
package net.galrator.meito.worldgen;

import java.util.Set;

import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;

public final class EndlessSeaStructureRules {

    /**
     * Added to each island's radius when testing whether a chunk belongs to it.
     */
    private static final int ISLAND_PADDING = 128;

    private static final Set<String> VANILLA_OCEAN_STRUCTURES = Set.of(
            "minecraft:shipwreck",
            "minecraft:shipwreck_beached",
            "minecraft:ocean_ruin_cold",
            "minecraft:ocean_ruin_warm",
            "minecraft:monument",
            "minecraft:buried_treasure"
    );

    private static final Set<String> MMNM_SHIPS = Set.of(
            "mineminenomi:pirate/small_ship",
            "mineminenomi:pirate/medium_ship",
            "mineminenomi:pirate/large_ship",
            "mineminenomi:marine/battleship",
            "mineminenomi:unaligned/ghost_ship"
    );

    /**
     * Empty, so it adds no ids to the allowed set.
     */
    private static final Set<String> EXTRA_OCEAN_STRUCTURES = Set.of();

    private EndlessSeaStructureRules() {
    }

    public static boolean shouldBlock(ResourceLocation id, ChunkPos chunk) {

        if (!EndlessSeaConfig.ENABLED.get()) {
            return false;
        }

        EndlessSeaRuntime.Snapshot snapshot = EndlessSeaRuntime.getSnapshot();

        if (snapshot == null) {
            return false;
        }

        int centerX = chunk.m_151390_();
        int centerZ = chunk.m_151393_();

        // Island protection is tested before the start radius, so an island inside the start area
        // still blocks other structures.
        if (insideProtectedIsland(snapshot, centerX, centerZ)) {
            return !isAllowedIslandStructure(id, snapshot, centerX, centerZ);
        }

        // Compares squared distances; with center 0,0 and radius 1000, a chunk at 600,700, about
        // 922 blocks out, is exempt.
        double dx = (double) centerX - EndlessSeaConfig.CENTER_X.get();
        double dz = (double) centerZ - EndlessSeaConfig.CENTER_Z.get();
        double radius = EndlessSeaConfig.START_RADIUS.get();

        if (dx * dx + dz * dz < radius * radius) {
            return false;
        }

        return !isAllowedOceanStructure(id);
    }

    private static boolean isAllowedOceanStructure(ResourceLocation id) {

        String idString = id.toString();

        return VANILLA_OCEAN_STRUCTURES.contains(idString)
                || MMNM_SHIPS.contains(idString)
                || EXTRA_OCEAN_STRUCTURES.contains(idString);
    }

    private static boolean isAllowedIslandStructure(
            ResourceLocation id,
            EndlessSeaRuntime.Snapshot snapshot,
            int x,
            int z
    ) {

        if (EndlessSeaConfig.LAUGH_TALE_ENABLED.get()
                && snapshot.laughTale != null
                && inside(snapshot.laughTale, x, z, ISLAND_PADDING)) {

            // Anything else, including listed ocean structures, is blocked on the Laugh Tale
            // island.
            return id.m_135827_().equals("meito_meito_no_mi")
                    && id.m_135815_().startsWith("laugh_tale/");
        }

        return false;
    }

    private static boolean insideProtectedIsland(EndlessSeaRuntime.Snapshot snapshot, int x, int z) {

        if (EndlessSeaConfig.LODESTAR_ENABLED.get()) {
            for (EndlessSeaWorldData.IslandSite island : snapshot.lodestars) {
                if (inside(island, x, z, ISLAND_PADDING)) {
                    return true;
                }
            }
        }

        return EndlessSeaConfig.LAUGH_TALE_ENABLED.get()
                && snapshot.laughTale != null
                && inside(snapshot.laughTale, x, z, ISLAND_PADDING);
    }

    private static boolean inside(
            EndlessSeaWorldData.IslandSite island,
            int x,
            int z,
            int padding
    ) {

        double dx = (double) x - island.x;
        double dz = (double) z - island.z;
        double radius = island.radius + padding;

        // The test is inclusive: an island of radius 200 covers points out to exactly 328 blocks.
        return dx * dx + dz * dz <= radius * radius;
    }
}
