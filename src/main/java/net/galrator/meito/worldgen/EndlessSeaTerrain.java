/*
 * Reshapes each chunk into open sea and raised islands by rewriting the block states of every
 * column. For each column it takes the first enabled island whose outer radius covers it, Laugh
 * Tale before lodestars, plus an ocean strength from EndlessSeaMath. Columns with neither keep
 * their generated terrain. The surface height blends the heightmap floor toward a noisy configured
 * floor, is raised by islandInfluence and is clamped to the chunk. The shaping uses value noise
 * built from a local integer hash.
 */
package net.galrator.meito.worldgen;

import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.galrator.meito.worldgen.math.EndlessSeaMath;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public final class EndlessSeaTerrain {

    /**
     * Highest Y that gets f_49990_ above the surface; LaughTaleTreasureMap also uses it as the
     * marker height.
     */
    public static final int SEA_LEVEL = 63;

    private EndlessSeaTerrain() {
    }

    public static void generate(ChunkAccess chunk) {

        if (!EndlessSeaConfig.ENABLED.get()) {
            return;
        }

        EndlessSeaRuntime.Snapshot snapshot = EndlessSeaRuntime.getSnapshot();

        if (snapshot == null) {
            return;
        }

        ChunkPos pos = chunk.m_7697_();
        int minY = chunk.m_141937_();
        int maxY = chunk.m_151558_();

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {

                int worldX = pos.m_45604_() + localX;
                int worldZ = pos.m_45605_() + localZ;

                EndlessSeaWorldData.IslandSite island = findIsland(snapshot, worldX, worldZ);
                double oceanStrength = EndlessSeaMath.oceanStrength(worldX, worldZ);

                if (oceanStrength <= 0.0 && island == null) {
                    continue;
                }

                int originalFloor = chunk.m_5885_(
                        Heightmap.Types.OCEAN_FLOOR_WG,
                        localX,
                        localZ
                ) - 1;

                double oceanNoise = noise(worldX, worldZ, 100);

                // Noise in -1..1 moves the floor by up to 5 blocks; a configured floor of 40 with
                // noise 0.5 gives 40 + round(2.5) = 43.
                int oceanFloor =
                        EndlessSeaConfig.OCEAN_FLOOR_Y.get()
                                + (int) Math.round(oceanNoise * 5.0);

                // lerp clamps strength to 0..1; floor 70, sea floor 43 and strength 0.5 give 56.5,
                // rounded to 57.
                int surface = (int) Math.round(lerp(originalFloor, oceanFloor, oceanStrength));

                if (island != null) {

                    double influence = islandInfluence(island, worldX, worldZ);

                    if (influence > 0.0) {

                        // The identity test works because findIsland returns the snapshot's own
                        // laughTale object.
                        boolean laughTale = snapshot.laughTale == island;

                        double base = noise(worldX, worldZ, laughTale ? 65 : 42);
                        double detail = noise(worldX, worldZ, 17);

                        int islandPeak = laughTale ? 112 : 94;

                        // Rises from 67 toward islandPeak as influence grows, plus noise of up to
                        // 9 and 3 blocks, all scaled by influence; a lodestar at influence 1 with
                        // zero noise reaches 94.
                        double islandHeight =
                                67.0
                                        + (islandPeak - 67.0) * influence
                                        + base * 9.0 * influence
                                        + detail * 3.0 * influence;

                        int shapedHeight =
                                (int) Math.round(lerp(oceanFloor, islandHeight, influence));

                        surface = Math.max(surface, shapedHeight);
                    }
                }

                // Clamping keeps the surface row inside the loop range; the lowest five rows are
                // never rewritten.
                surface = Math.max(minY + 5, Math.min(maxY - 2, surface));

                for (int y = minY + 5; y < maxY; y++) {

                    mutable.m_122178_(worldX, y, worldZ);

                    BlockState oldState = chunk.m_8055_(mutable);
                    BlockState newState;

                    // With surface 70 the column gets f_50016_ above 70, f_50440_ at 70, f_50493_
                    // at 67 to 69 and f_50069_ below. With surface 50 it gets f_49990_ from 51 to
                    // 63 and f_49994_ at 50.
                    if (y > surface) {

                        newState = y <= SEA_LEVEL
                                ? Blocks.f_49990_.m_49966_()
                                : Blocks.f_50016_.m_49966_();

                    } else if (y == surface) {

                        if (surface > 65) {
                            newState = Blocks.f_50440_.m_49966_();
                        } else if (surface >= 61) {
                            newState = Blocks.f_49992_.m_49966_();
                        } else {
                            newState = Blocks.f_49994_.m_49966_();
                        }

                    } else if (y >= surface - 3 && surface > 65) {

                        newState = Blocks.f_50493_.m_49966_();

                    } else {

                        newState = Blocks.f_50069_.m_49966_();
                    }

                    // Skips the write when the state already in the chunk is the same.
                    if (oldState != newState) {
                        chunk.m_6978_(mutable, newState, false);
                    }
                }
            }
        }
    }

    private static EndlessSeaWorldData.IslandSite findIsland(
            EndlessSeaRuntime.Snapshot snapshot,
            int x,
            int z
    ) {

        // Laugh Tale takes precedence over any overlapping lodestar; among lodestars, list order
        // decides.
        if (EndlessSeaConfig.LAUGH_TALE_ENABLED.get()
                && snapshot.laughTale != null
                && withinOuterRadius(snapshot.laughTale, x, z)) {
            return snapshot.laughTale;
        }

        if (EndlessSeaConfig.LODESTAR_ENABLED.get()) {
            for (EndlessSeaWorldData.IslandSite island : snapshot.lodestars) {
                if (withinOuterRadius(island, x, z)) {
                    return island;
                }
            }
        }

        return null;
    }

    private static boolean withinOuterRadius(
            EndlessSeaWorldData.IslandSite island,
            int x,
            int z
    ) {

        double dx = (double) x - island.x;
        double dz = (double) z - island.z;
        // An island of radius 100 covers columns out to 115 blocks.
        double radius = island.radius * 1.15;

        return dx * dx + dz * dz <= radius * radius;
    }

    private static double islandInfluence(
            EndlessSeaWorldData.IslandSite island,
            int x,
            int z
    ) {

        double dx = (double) x - island.x;
        double dz = (double) z - island.z;
        double distance = Math.sqrt(dx * dx + dz * dz);

        // Noise moves the distance by up to 6% of the radius. A scaled distance up to 0.65 gives
        // influence 1, and 1.1 or more gives 0. With radius 100 and a noisy distance of 87.5, t is
        // 0.5 and influence is 0.5.
        double noiseDistance =
                distance + noise(x, z, 90) * island.radius * 0.06;

        double scaled = noiseDistance / island.radius;

        if (scaled >= 1.1) {
            return 0.0;
        }

        if (scaled <= 0.65) {
            return 1.0;
        }

        double t = (scaled - 0.65) / 0.45;
        return 1.0 - smoothstep(t);
    }

    private static double smoothstep(double t) {
        t = Math.max(0.0, Math.min(1.0, t));
        // Clamped 3t² - 2t³, giving 0 at 0, 0.5 at 0.5 and 1 at 1, flat at both ends.
        return t * t * (3.0 - 2.0 * t);
    }

    private static double lerp(double start, double end, double t) {

        t = Math.max(0.0, Math.min(1.0, t));

        return start + (end - start) * t;
    }

    /**
     * Hashes the four grid corners around x/scale and z/scale, then blends them with smoothstepped
     * fractions. The output stays in -1..1, and a larger scale gives broader features. Math.floor
     * keeps negative coordinates in the correct cell.
     */
    private static double noise(int x, int z, int scale) {

        double sampleX = x / (double) scale;
        double sampleZ = z / (double) scale;

        int x0 = (int) Math.floor(sampleX);
        int z0 = (int) Math.floor(sampleZ);

        double tx = smoothstep(sampleX - x0);
        double tz = smoothstep(sampleZ - z0);

        double n00 = hash(x0, z0);
        double n10 = hash(x0 + 1, z0);
        double n01 = hash(x0, z0 + 1);
        double n11 = hash(x0 + 1, z0 + 1);

        return lerp(lerp(n00, n10, tx), lerp(n01, n11, tx), tz);
    }

    private static double hash(int x, int z) {

        // Multiplying by a long literal widens the int coordinates. The low 16 bits, 0 to 65535,
        // map onto -1.0 to 1.0.
        long value = x * 341873128712L + z * 132897987541L;

        value ^= value >>> 13;
        value *= 1274126177L;
        value ^= value >>> 16;

        return (value & 0xFFFFL) / 32767.5 - 1.0;
    }
}
