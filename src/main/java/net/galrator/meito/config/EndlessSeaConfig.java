/*
 * Declares a Forge config spec with three sections (worldgen, lodestar, laughTale), all built once
 * in the static initializer. Each section is pushed, filled and popped in turn, and SPEC is built
 * only after every value is defined. Other code reads the values through the public handles, as
 * the ruin-site placer does with the centre and start radius. Each ranged value has a default and
 * an inclusive minimum and maximum.
 */
package net.galrator.meito.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class EndlessSeaConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.IntValue CENTER_X;
    public static final ForgeConfigSpec.IntValue CENTER_Z;
    public static final ForgeConfigSpec.IntValue START_RADIUS;
    public static final ForgeConfigSpec.IntValue TRANSITION_WIDTH;
    public static final ForgeConfigSpec.IntValue OCEAN_FLOOR_Y;

    public static final ForgeConfigSpec.BooleanValue LODESTAR_ENABLED;
    public static final ForgeConfigSpec.IntValue LODESTAR_COUNT;
    public static final ForgeConfigSpec.IntValue LODESTAR_MIN_OFFSET;
    public static final ForgeConfigSpec.IntValue LODESTAR_MAX_OFFSET;
    public static final ForgeConfigSpec.IntValue LODESTAR_MIN_RADIUS;
    public static final ForgeConfigSpec.IntValue LODESTAR_MAX_RADIUS;

    public static final ForgeConfigSpec.BooleanValue LAUGH_TALE_ENABLED;
    public static final ForgeConfigSpec.IntValue LAUGH_TALE_MIN_OFFSET;
    public static final ForgeConfigSpec.IntValue LAUGH_TALE_MAX_OFFSET;
    public static final ForgeConfigSpec.IntValue LAUGH_TALE_RADIUS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // The push/pop pairs set each key's section path, so "enabled" and the distance keys can
        // repeat in the lodestar and laughTale sections without clashing.
        builder.push("worldgen");
        ENABLED = builder.define("endlessSeaEnabled", true);
        CENTER_X = builder.defineInRange("centerX", 0, -29_000_000, 29_000_000);
        CENTER_Z = builder.defineInRange("centerZ", 0, -29_000_000, 29_000_000);
        // The ruin placer subtracts a 128-block margin from this radius and needs at least 256
        // left, so values below 384 make ruin placement throw.
        START_RADIUS = builder.defineInRange("endlessSeaStartRadius", 20_000, 0, 28_000_000);
        TRANSITION_WIDTH = builder.defineInRange("transitionWidth", 2_000, 0, 100_000);
        OCEAN_FLOOR_Y = builder.defineInRange("oceanFloorY", 30, -64, 62);
        builder.pop();

        builder.push("lodestar");
        LODESTAR_ENABLED = builder.define("enabled", true);
        // The minimum, maximum and default are all 4, so 4 is the only value this range accepts.
        LODESTAR_COUNT = builder.defineInRange("islandCount", 4, 4, 4);
        LODESTAR_MIN_OFFSET = builder.defineInRange("minDistanceBeyondSea", 500, 0, 1_000_000);
        LODESTAR_MAX_OFFSET = builder.defineInRange("maxDistanceBeyondSea", 2_000, 0, 1_000_000);
        LODESTAR_MIN_RADIUS = builder.defineInRange("minIslandRadius", 125, 16, 1_000);
        LODESTAR_MAX_RADIUS = builder.defineInRange("maxIslandRadius", 200, 16, 1_000);
        builder.pop();

        builder.push("laughTale");
        LAUGH_TALE_ENABLED = builder.define("enabled", true);
        LAUGH_TALE_MIN_OFFSET = builder.defineInRange("minDistanceBeyondSea", 5_000, 0, 2_000_000);
        LAUGH_TALE_MAX_OFFSET = builder.defineInRange("maxDistanceBeyondSea", 15_000, 0, 2_000_000);
        LAUGH_TALE_RADIUS = builder.defineInRange("islandRadius", 320, 32, 2_000);
        builder.pop();

        // Build must come last: the spec holds only the values defined before this call.
        SPEC = builder.build();
    }

    /**
     * Has no instances; all state lives in the static fields.
     */
    private EndlessSeaConfig() {
    }
}
