/*
 * Stores the Endless Sea island layout as SavedData kept on the server's Level.f_46428_ level,
 * along with who claimed the One Piece. The layout is four lodestar sites and one Laugh Tale site.
 * get always resolves to that level, so every dimension shares one instance, built through load
 * from NBT or as an empty new object. initializeIfNeeded fills an empty instance once, using a
 * Random seeded from the level's m_7328_ value and the config. claimOnePiece lets only the first
 * successful caller win. Both mutators call m_77762_ after changing state.
 */
package net.galrator.meito.worldgen.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.worldgen.EndlessSeaTerrain;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class EndlessSeaWorldData extends SavedData {

    private static final String ID = "boone_endless_sea_islands_v1";
    private final List<IslandSite> lodestars = new ArrayList<>();

    private IslandSite laughTale;
    private boolean onePieceClaimed;
    private UUID onePieceDiscoverer;

    /**
     * Whatever level is passed, the data is looked up on the Level.f_46428_ level; this throws if
     * that level is null.
     */
    public static EndlessSeaWorldData get(ServerLevel level) {
        ServerLevel overworld = level.m_7654_().m_129880_(Level.f_46428_);
        if (overworld == null) {
            throw new IllegalStateException("Overworld is unavailable");
        }
        return overworld.m_8895_().m_164861_(
                EndlessSeaWorldData::load,
                EndlessSeaWorldData::new,
                ID
        );
    }

    /**
     * Missing Lodestar keys are skipped and the list compacts. A save holding only some lodestars
     * loads as a partial list, which initializeIfNeeded then refuses.
     */
    public static EndlessSeaWorldData load(CompoundTag tag) {
        EndlessSeaWorldData data = new EndlessSeaWorldData();

        // Read Lodestar0 to Lodestar3 (4 Lodestars)
        for (int i = 0; i < 4; ++i) {
            String key = "Lodestar" + i;
            if (tag.m_128425_(key, 10)) {
                data.lodestars.add(IslandSite.load(tag.m_128469_(key)));
            }
        }

        if (tag.m_128425_("LaughTale", 10)) {
            data.laughTale = IslandSite.load(tag.m_128469_("LaughTale"));
        }

        data.onePieceClaimed = tag.m_128471_("OnePieceClaimed");
        if (tag.m_128403_("OnePieceDiscoverer")) {
            data.onePieceDiscoverer = tag.m_128342_("OnePieceDiscoverer");
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Lodestars are written as Lodestar0 onward in list order. The list never exceeds four
        // entries: load reads at most four, and initializeIfNeeded adds four only to an empty
        // list.
        for (int i = 0; i < lodestars.size(); ++i) {
            tag.m_128365_("Lodestar" + i, lodestars.get(i).save());
        }

        if (laughTale != null) {
            tag.m_128365_("LaughTale", laughTale.save());
        }

        tag.m_128379_("OnePieceClaimed", onePieceClaimed);
        if (onePieceDiscoverer != null) {
            tag.m_128362_("OnePieceDiscoverer", onePieceDiscoverer);
        }

        return tag;
    }

    /**
     * Callers get a read-only view and cannot change the list.
     */
    public List<IslandSite> lodestars() {
        return Collections.unmodifiableList(lodestars);
    }

    /**
     * Null until initializeIfNeeded has run or a saved LaughTale tag was loaded.
     */
    public IslandSite laughTale() {
        return laughTale;
    }

    public boolean isOnePieceClaimed() {
        return onePieceClaimed;
    }

    public UUID onePieceDiscoverer() {
        return onePieceDiscoverer;
    }

    /**
     * Fails for a null id or once claimed, so the first discoverer is never replaced.
     */
    public boolean claimOnePiece(UUID playerId) {
        if (onePieceClaimed || playerId == null) return false;

        onePieceClaimed = true;
        onePieceDiscoverer = playerId;
        m_77762_();
        return true;
    }

    /**
     * Generates the island sites if none exist yet.
     * Partially present data is never overwritten; an exception is thrown instead.
     */
    public void initializeIfNeeded(ServerLevel level) {
        // Data counts as complete only with exactly four lodestars and a Laugh Tale site.
        if (lodestars.size() == 4 && laughTale != null) return;

        if (!lodestars.isEmpty() || laughTale != null) {
            throw new IllegalStateException("Incomplete Endless Sea island data; refusing to overwrite it");
        }

        // The seed is the level's m_7328_ XOR a fixed constant, so the same value always yields
        // the same layout. Changing the number or order of random draws below changes every later
        // site.
        Random random = new Random(level.m_7328_() ^ 0x4c4f444553544152L);

        int cx = EndlessSeaConfig.CENTER_X.get();
        int cz = EndlessSeaConfig.CENTER_Z.get();
        // Distances are measured from the configured centre and start beyond START_RADIUS plus
        // TRANSITION_WIDTH.
        double edge = (double) EndlessSeaConfig.START_RADIUS.get() + EndlessSeaConfig.TRANSITION_WIDTH.get();

        int lodMin = EndlessSeaConfig.LODESTAR_MIN_OFFSET.get();
        // Raising each max to its min keeps the ranges non-negative. With min 40 and max 30,
        // maxRadius becomes 40 and nextInt(1) gives radius 40.
        int lodMax = Math.max(lodMin, EndlessSeaConfig.LODESTAR_MAX_OFFSET.get());
        int minRadius = EndlessSeaConfig.LODESTAR_MIN_RADIUS.get();
        int maxRadius = Math.max(minRadius, EndlessSeaConfig.LODESTAR_MAX_RADIUS.get());

        // 4 lodestars, one per quarter of the circle around the sea.
        for (int i = 0; i < 4; ++i) {
            // Stagger the angles slightly to ensure they don't spawn in a perfect straight line
            // Every angle lies 15 to 75 degrees into its quarter, so neighbouring lodestars are at
            // least 30 degrees apart.
            double angle = i * (Math.PI / 2.0) + (Math.PI / 12.0) + random.nextDouble() * (Math.PI / 3.0);
            // Distance falls in [edge + lodMin, edge + lodMax): with edge 6000, lodMin 500 and
            // lodMax 1500, it lands between 6500 and 7500.
            double distance = edge + lodMin + random.nextDouble() * (lodMax - lodMin);
            int x = clampCoord(Math.round(cx + Math.cos(angle) * distance));
            int z = clampCoord(Math.round(cz + Math.sin(angle) * distance));
            int radius = minRadius + random.nextInt(maxRadius - minRadius + 1);
            // The variant is the quarter index 0 to 3; Laugh Tale uses 4.
            lodestars.add(new IslandSite(x, z, radius, random.nextLong(), i));
        }

        int laughMin = EndlessSeaConfig.LAUGH_TALE_MIN_OFFSET.get();
        int laughMax = Math.max(laughMin, EndlessSeaConfig.LAUGH_TALE_MAX_OFFSET.get());
        // The Laugh Tale angle covers the full circle, independent of the lodestar quarters.
        double angle = random.nextDouble() * Math.PI * 2.0;
        double distance = edge + laughMin + random.nextDouble() * (laughMax - laughMin);

        int x = clampCoord(Math.round(cx + Math.cos(angle) * distance));
        int z = clampCoord(Math.round(cz + Math.sin(angle) * distance));

        laughTale = new IslandSite(x, z, EndlessSeaConfig.LAUGH_TALE_RADIUS.get(), random.nextLong(), 4);
        m_77762_();
    }

    /**
     * Clamps to plus or minus 29,000,000 before the int cast, so the cast cannot overflow;
     * 30,000,000 becomes 29,000,000.
     */
    private static int clampCoord(long value) {
        return (int) Math.max(-29_000_000L, Math.min(29_000_000L, value));
    }

    /**
     * Immutable island description. The constructor takes seed before variant, unlike the field
     * order.
     */
    public static final class IslandSite {
        public final int x;
        public final int z;
        public final int radius;
        public final int variant;
        public final long seed;

        public IslandSite(int x, int z, int radius, long seed, int variant) {
            this.x = x;
            this.z = z;
            this.radius = radius;
            this.seed = seed;
            this.variant = variant;
        }

        /**
         * Y is always EndlessSeaTerrain.SEA_LEVEL.
         */
        public BlockPos center() {
            return new BlockPos(x, EndlessSeaTerrain.SEA_LEVEL, z);
        }

        /**
         * Uses an inclusive circle test computed in double, so large coordinates cannot overflow
         * int squares. With radius 100, an offset of (60, 80) gives 10000, which is on the edge
         * and counts as inside.
         */
        public boolean contains(int blockX, int blockZ) {
            double dx = (double) blockX - x;
            double dz = (double) blockZ - z;
            return dx * dx + dz * dz <= (double) radius * radius;
        }

        /**
         * Keys match those read in load.
         */
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("X", x);
            tag.m_128405_("Z", z);
            tag.m_128405_("Radius", radius);
            tag.m_128356_("Seed", seed);
            tag.m_128405_("Variant", variant);
            return tag;
        }

        public static IslandSite load(CompoundTag tag) {
            return new IslandSite(
                    tag.m_128451_("X"),
                    tag.m_128451_("Z"),
                    tag.m_128451_("Radius"),
                    tag.m_128454_("Seed"),
                    tag.m_128451_("Variant")
            );
        }
    }
}
