/*
 * Picks, stores and tracks four ruin sites for the world. get loads or creates the data on the
 * overworld and then calls initialize, which generates the sites only if they are not already
 * fully present. Generation is seeded from the world seed and gives each site its own quadrant
 * around the configured centre. A candidate is rejected if its biome carries any of three tags or
 * if it lies within 256 blocks of an earlier site. Each site gets a distinct inscription 1 to 4.
 * markPlaced later swaps in the coordinates where a ruin was actually built.
 */
package net.galrator.meito.data.poneglyphs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.galrator.meito.config.EndlessSeaConfig;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores the four Road Poneglyph ruin positions for the current world.
 */
public class RoadPoneglyphRuinSites extends SavedData {
    private static final String DATA_NAME = "boone_road_poneglyph_ruins";
    public static final int COUNT = 4;
    private static final int MAX_ATTEMPTS = 2000;
    /**
     * Keeps candidate sites at least 128 blocks inside the sea's start radius.
     */
    private static final int BORDER_MARGIN = 128;
    private static final int MIN_SEPARATION = 256;

    /**
     * Holds x, z and inscription as final fields. markPlaced replaces the whole object rather than
     * editing it.
     */
    public static class Site {
        public final int x;
        public final int z;
        public final int inscription;
        public boolean placed;

        public Site(int x, int z, int inscription, boolean placed) {
            this.x = x;
            this.z = z;
            this.inscription = inscription;
            this.placed = placed;
        }
    }

    /**
     * The slot index is the site index and the quadrant index. A slot is null until its site is
     * generated or loaded.
     */
    private final Site[] sites = new Site[COUNT];
    private boolean initialized = false;

    public static RoadPoneglyphRuinSites get(ServerLevel level) {
        ServerLevel overworld = level.m_7654_().m_129783_();
        RoadPoneglyphRuinSites data = overworld.m_8895_().m_164861_(
                RoadPoneglyphRuinSites::load, RoadPoneglyphRuinSites::new, DATA_NAME);
        // Runs on every get but returns at once after the first successful generation.
        data.initialize(overworld);
        return data;
    }

    public static RoadPoneglyphRuinSites load(CompoundTag tag) {
        RoadPoneglyphRuinSites data = new RoadPoneglyphRuinSites();
        // 10 = compound tag type
        ListTag list = tag.m_128437_("Sites", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            int index = entry.m_128451_("Index");
            if (index < 0 || index >= COUNT) {
                continue;
            }
            data.sites[index] = new Site(
                    entry.m_128451_("X"),
                    entry.m_128451_("Z"),
                    entry.m_128451_("Inscription"),
                    entry.m_128471_("Placed")
            );
        }
        data.initialized = tag.m_128471_("Initialized");
        // The saved flag is trusted only when all four slots loaded, so a partial save is
        // generated again.
        if (data.initialized) {
            for (Site site : data.sites) {
                if (site == null) {
                    data.initialized = false;
                    break;
                }
            }
        }
        return data;
    }

    private void initialize(ServerLevel level) {
        if (initialized) {
            return;
        }

        long seed = level.m_7328_();
        // Seeding from the world seed makes the same world with the same config yield the same
        // sites.
        Random random = new Random(seed ^ 0x524f4144504f4e45L);
        List<Integer> inscriptions = new ArrayList<>(List.of(1, 2, 3, 4));
        // After the shuffle each site gets a different inscription from 1 to 4.
        Collections.shuffle(inscriptions, random);

        int radius = EndlessSeaConfig.START_RADIUS.get();
        int centerX = EndlessSeaConfig.CENTER_X.get();
        int centerZ = EndlessSeaConfig.CENTER_Z.get();
        // With the default radius of 20000, maxDistance is 19872.
        int maxDistance = radius - BORDER_MARGIN;
        if (maxDistance < MIN_SEPARATION) {
            throw new IllegalStateException("Endless Sea radius is too small for Road Poneglyph ruins.");
        }

        BiomeSource biomeSource = level.m_7726_().m_8481_().m_62218_();
        Climate.Sampler sampler = level.m_7726_().m_214994_().m_224579_();

        for (int i = 0; i < COUNT; i++) {
            boolean found = false;
            for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
                // Base angles are 45, 135, 225 and 315 degrees, jittered by up to ±0.6 radians
                // (about ±34°). Site 0, for example, stays between about 11° and 79°, inside its
                // own quadrant.
                double angle = Math.toRadians(i * 90.0 + 45.0) + (random.nextDouble() - 0.5) * 1.2;
                // Distance is 20% to 85% of maxDistance; with 19872 that is about 3974 to 16891
                // blocks from the centre.
                double distance = maxDistance * (0.20 + random.nextDouble() * 0.65);
                int x = centerX + (int) Math.round(Math.cos(angle) * distance);
                int z = centerZ + (int) Math.round(Math.sin(angle) * distance);

                // Shifting right by 2 converts block coordinates to the quarter-resolution
                // coordinates the biome source samples.
                Holder<Biome> biome = biomeSource.m_203407_(x >> 2, 16, z >> 2, sampler);
                // A candidate in any of these three tagged biome groups is discarded and the loop
                // tries a new random point.
                if (biome.m_203656_(BiomeTags.f_207603_)
                        || biome.m_203656_(BiomeTags.f_207605_)
                        || biome.m_203656_(BiomeTags.f_207604_)) {
                    continue;
                }

                boolean tooClose = false;
                for (int j = 0; j < i; j++) {
                    Site other = sites[j];
                    if (other == null) {
                        continue;
                    }
                    // Differences are widened to long so squaring large coordinates cannot
                    // overflow. The threshold is 256² = 65536.
                    long dx = (long) x - other.x;
                    long dz = (long) z - other.z;
                    if (dx * dx + dz * dz < MIN_SEPARATION * MIN_SEPARATION) {
                        tooClose = true;
                        break;
                    }
                }
                if (tooClose) {
                    continue;
                }

                sites[i] = new Site(x, z, inscriptions.get(i), false);
                found = true;
                break;
            }

            // After 2000 rejected candidates generation throws, and initialized stays false.
            if (!found) {
                throw new IllegalStateException("Could not find a suitable biome for Road Poneglyph ruin " + i);
            }
        }

        initialized = true;
        // Marks the new sites dirty so they are saved with the world.
        m_77762_();
    }

    public Site getSite(int index) {
        if (index < 0 || index >= COUNT) {
            throw new IllegalArgumentException("Invalid Road Poneglyph ruin index");
        }
        return sites[index];
    }

    /**
     * Keeps the inscription but stores the real build position and sets placed to true. A bad
     * index throws through getSite.
     */
    public void markPlaced(int index, int actualX, int actualZ) {
        Site previous = getSite(index);
        sites[index] = new Site(actualX, actualZ, previous.inscription, true);
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Only non-null sites are written, each with its slot index so load puts it back in the
        // same slot.
        tag.m_128379_("Initialized", initialized);
        ListTag list = new ListTag();
        for (int i = 0; i < COUNT; i++) {
            Site site = sites[i];
            if (site == null) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Index", i);
            entry.m_128405_("X", site.x);
            entry.m_128405_("Z", site.z);
            entry.m_128405_("Inscription", site.inscription);
            entry.m_128379_("Placed", site.placed);
            list.add(entry);
        }
        tag.m_128365_("Sites", list);
        return tag;
    }
}
