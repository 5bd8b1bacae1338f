/*
 * Computes a 0-to-1 ocean weight for a point from its distance to a configured center. The weight
 * is zero inside the start radius and rises by smoothstep across the transition band; it then
 * pulls a surface height toward the configured ocean floor.
 */
package net.galrator.meito.worldgen.math;

import net.galrator.meito.config.EndlessSeaConfig;

public final class EndlessSeaMath {
    private EndlessSeaMath() {}

    public static double distanceFromCenter(double x, double z) {
        return Math.hypot(x - EndlessSeaConfig.CENTER_X.get(), z - EndlessSeaConfig.CENTER_Z.get());
    }

    public static double oceanStrength(double x, double z) {
        if (!EndlessSeaConfig.ENABLED.get()) {
            return 0.0D;
        }

        double start = EndlessSeaConfig.START_RADIUS.get();
        double width = EndlessSeaConfig.TRANSITION_WIDTH.get();
        double distance = distanceFromCenter(x, z);
        if (distance <= start) {
            return 0.0D;
        }
        // With zero width the edge is a hard step, which also avoids dividing by zero.
        if (width == 0.0D) {
            return 1.0D;
        }

        // Smoothstep over the transition band
        double t = Math.min(1.0D, (distance - start) / width);
        return t * t * (3.0D - 2.0D * t);
    }

    public static boolean isEndlessSea(double x, double z) {
        return oceanStrength(x, z) >= 1.0D;
    }

    public static int targetSurfaceY(double x, double z, int originalY) {
        // Linear blend by strength: originalY 64, floor 30, strength 0.5 gives 64 − 34 × 0.5 = 47.
        return (int) Math.round(originalY + (EndlessSeaConfig.OCEAN_FLOOR_Y.get() - originalY) * oceanStrength(x, z));
    }
}
