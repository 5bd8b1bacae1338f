/*
 * Places one ruin template for an entry of RoadPoneglyphRuinSites and tags its poneglyph blocks
 * with that site's inscription. tryPlace first checks the site, the template and the poneglyph
 * block, then walks square rings of candidate centres outward from the site. Each candidate must
 * lie inside the configured inner circle, have every covered chunk pass m_7232_, and have ground
 * that findSuitableLand accepts using findGroundY. The first candidate that passes has its
 * vegetation cleared and the template placed. Every matching block in its box gets the
 * inscription, and the site is marked placed; if no candidate works, false is returned and nothing
 * is recorded.
 */
package net.galrator.meito.worldgen;

import java.util.Optional;

import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.data.poneglyphs.RoadPoneglyphData;
import net.galrator.meito.data.poneglyphs.RoadPoneglyphRuinSites;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class RoadPoneglyphRuinPlacement {

    private static final ResourceLocation TEMPLATE =
            new ResourceLocation("meito", "road_poneglyph_ruin");

    private static final ResourceLocation PONEGLYPH_ID =
            new ResourceLocation("mineminenomi", "road_poneglyph");

    /**
     * Candidate centres lie on a 16-block grid around the site, in rings at offsets 0, 16, ...,
     * 512 (33 rings in all).
     */
    private static final int SEARCH_RADIUS = 512;
    private static final int SEARCH_STEP = 16;

    // Largest allowed ground height difference across the footprint.
    private static final int MAX_SLOPE = 5;

    private RoadPoneglyphRuinPlacement() {}

    /**
     * Returns true only after the template is placed and the site is marked; an unknown index or
     * an already placed site returns false before any world access.
     */
    public static boolean tryPlace(ServerLevel level, RoadPoneglyphRuinSites sites, int index) {
        RoadPoneglyphRuinSites.Site site = sites.getSite(index);
        if (site == null || site.placed) return false;

        Optional<StructureTemplate> optionalTemplate = level.m_215082_().m_230407_(TEMPLATE);
        if (optionalTemplate.isEmpty()) {
            System.out.println("[Meito] Missing Road Poneglyph template: " + TEMPLATE);
            return false;
        }

        StructureTemplate template = optionalTemplate.get();

        int width = template.m_163801_().m_123341_();
        int depth = template.m_163801_().m_123343_();
        int height = template.m_163801_().m_123342_();

        // Each template dimension must be at least 4 blocks.
        if (width < 4 || depth < 4 || height < 4) {
            System.out.println("Invalid Road Poneglyph template size.");
            return false;
        }

        Block poneglyphBlock = BuiltInRegistries.f_256975_.m_7745_(PONEGLYPH_ID);
        if (poneglyphBlock == Blocks.f_50016_) {
            // An unknown id resolves to AIR (f_50016_).
            System.out.println("Road Poneglyph block is missing.");
            return false;
        }

        // Rings are visited from the inside out, so the candidate closest to the site (in ring
        // order) wins.
        for (int radius = 0; radius <= SEARCH_RADIUS; radius += SEARCH_STEP) {
            for (int dx = -radius; dx <= radius; dx += SEARCH_STEP) {
                for (int dz = -radius; dz <= radius; dz += SEARCH_STEP) {
                    // Keeps only points on the ring's border. For radius 16, dx and dz are each
                    // -16, 0 or 16; dropping the centre leaves 8 points.
                    if (radius != 0 && Math.abs(dx) != radius && Math.abs(dz) != radius) continue;

                    int x = site.x + dx;
                    int z = site.z + dz;

                    if (!insideNormalOverworld(x, z, width, depth)) continue;

                    // The footprint is centred on the candidate: width 9 gives originX = x - 4,
                    // covering x-4 through x+4.
                    int originX = x - width / 2;
                    int originZ = z - depth / 2;
                    if (!chunksLoaded(level, originX, originZ, width, depth)) continue;

                    // A negative result means the footprint was rejected.
                    int surfaceY = findSuitableLand(level, x, z, width, depth);
                    if (surfaceY < 0) continue;

                    // surfaceY is one above the lowest ground block, so the template's bottom
                    // layer starts at that lowest ground level.
                    int originY = surfaceY - 1;
                    // The whole template height must fit between m_141937_ and m_151558_ of the
                    // level.
                    if (originY < level.m_141937_() || originY + height >= level.m_151558_()) continue;

                    BlockPos origin = new BlockPos(originX, originY, originZ);

                    // Vegetation is removed before placement, over the footprint plus a margin.
                    clearVegetation(level, originX, originY, originZ, width, height, depth);

                    // The seed depends only on the level's m_7328_ value and the candidate x and
                    // z.
                    RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ ((long) x ^ ((long) z << 32)));

                    StructurePlaceSettings settings = new StructurePlaceSettings()
                            .m_74392_(false);

                    boolean success = template.m_230328_(
                            level,
                            origin,
                            origin,
                            settings,
                            random,
                            2
                    );

                    // A false result moves on to the next candidate instead of giving up.
                    if (!success) {
                        System.out.println("Failed to place Road Poneglyph " + site.inscription);
                        continue;
                    }

                    RoadPoneglyphData inscriptions = RoadPoneglyphData.get(level);
                    int assigned = 0;

                    // Scans every block of the placed box; for a 9x8x9 template that is 648
                    // positions. Each block of the poneglyph type gets the site's inscription.
                    for (int inscriptionX = originX; inscriptionX < originX + width; inscriptionX++) {
                        for (int inscriptionY = originY; inscriptionY < originY + height; inscriptionY++) {
                            for (int inscriptionZ = originZ; inscriptionZ < originZ + depth; inscriptionZ++) {
                                BlockPos pos = new BlockPos(inscriptionX, inscriptionY, inscriptionZ);
                                if (level.m_8055_(pos).m_60713_(poneglyphBlock)) {
                                    inscriptions.setInscription(level, pos, site.inscription);
                                    assigned++;
                                }
                            }
                        }
                    }

                    // Records the candidate centre x and z, not the template origin.
                    sites.markPlaced(index, x, z);

                    System.out.println(
                            "Generated Road Poneglyph " + site.inscription
                                    + " at " + origin
                                    + " with " + assigned + " inscription blocks."
                    );

                    // At most one placement happens per call.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when the footprint centre lies strictly inside a circle around the configured centre.
     * That circle is START_RADIUS shrunk by the larger footprint side plus 32. With START_RADIUS
     * 5000 and a 9x9 template, the limit is 4959. If START_RADIUS is at most that side plus 32,
     * every point is rejected.
     */
    private static boolean insideNormalOverworld(int x, int z, int width, int depth) {
        double dx = x - EndlessSeaConfig.CENTER_X.get();
        double dz = z - EndlessSeaConfig.CENTER_Z.get();

        double radius = EndlessSeaConfig.START_RADIUS.get() - Math.max(width, depth) - 32.0;

        return radius > 0 && dx * dx + dz * dz < radius * radius;
    }

    /**
     * Converts the block range to chunk coordinates with an arithmetic shift, which floors
     * negatives. originX -5 with width 9 spans chunks -1 through 0.
     */
    private static boolean chunksLoaded(ServerLevel level, int originX, int originZ, int width, int depth) {
        int minCX = originX >> 4;
        int maxCX = (originX + width - 1) >> 4;
        int minCZ = originZ >> 4;
        int maxCZ = (originZ + depth - 1) >> 4;

        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cz = minCZ; cz <= maxCZ; cz++) {
                if (!level.m_7232_(cx, cz)) return false;
            }
        }

        return true;
    }

    /**
     * Checks every column of the footprint and rejects it (-1) on the first failing column.
     * Otherwise it returns one above the lowest ground height found. startX and startZ match the
     * origin that tryPlace computes.
     */
    private static int findSuitableLand(ServerLevel level, int centerX, int centerZ, int width, int depth) {
        int startX = centerX - width / 2;
        int startZ = centerZ - depth / 2;

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                int x = startX + dx;
                int z = startZ + dz;

                // The biome is sampled at height m_5736_ of the level in each column, and a column
                // in any of the three tags rejects the footprint.
                Holder<Biome> biome = level.m_204166_(
                        new BlockPos(x, level.m_5736_(), z)
                );

                if (
                        biome.m_203656_(BiomeTags.f_207603_) ||
                                biome.m_203656_(BiomeTags.f_207605_) ||
                                biome.m_203656_(BiomeTags.f_207604_)
                ) {
                    return -1;
                }

                int groundY = findGroundY(level, x, z);

                // Ground must be more than one block above m_5736_.
                if (groundY <= level.m_5736_() + 1) return -1;

                BlockPos ground = new BlockPos(x, groundY, z);
                BlockState groundState = level.m_8055_(ground);

                // The ground position must pass both the m_76178_ fluid check and the m_60783_
                // check for its upward face.
                if (!level.m_6425_(ground).m_76178_()) return -1;
                if (!groundState.m_60783_(level, ground, Direction.UP)) return -1;

                minY = Math.min(minY, groundY);
                maxY = Math.max(maxY, groundY);

                // The running spread is checked after each column. Ground heights of 64 and 70
                // give 6, which exceeds MAX_SLOPE and fails early.
                if (maxY - minY > MAX_SLOPE) return -1;
            }
        }

        return minY + 1;
    }

    /**
     * Starts one block below the MOTION_BLOCKING_NO_LEAVES heightmap value and steps down past
     * vegetation. It returns the y of the first non-vegetation block, or m_141937_ if the scan
     * reaches it.
     */
    private static int findGroundY(ServerLevel level, int x, int z) {
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, y, z);

        while (cursor.m_123342_() > level.m_141937_()) {
            BlockState state = level.m_8055_(cursor);
            if (!isVegetation(state)) break;
            cursor.m_122184_(0, -1, 0);
        }

        return cursor.m_123342_();
    }

    /**
     * Matches any of three block tags or nine specific blocks. The same test drives both the
     * ground search and the clearing.
     */
    private static boolean isVegetation(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13035_)
                || state.m_204336_(BlockTags.f_13041_)
                || state.m_60713_(Blocks.f_50191_)
                || state.m_60713_(Blocks.f_50034_)
                || state.m_60713_(Blocks.f_50359_)
                || state.m_60713_(Blocks.f_50035_)
                || state.m_60713_(Blocks.f_50360_)
                || state.m_60713_(Blocks.f_50036_)
                || state.m_60713_(Blocks.f_50125_)
                || state.m_60713_(Blocks.f_50072_)
                || state.m_60713_(Blocks.f_50073_);
    }

    /**
     * Replaces vegetation with AIR in a box two blocks wider than the footprint on each side, from
     * originY up to six blocks above the template top. A 9x9 footprint is cleared over 13x13
     * columns.
     */
    private static void clearVegetation(
            ServerLevel level,
            int originX,
            int originY,
            int originZ,
            int width,
            int height,
            int depth
    ) {
        int margin = 2;

        int minX = originX - margin;
        int maxX = originX + width + margin - 1;
        int minZ = originZ - margin;
        int maxZ = originZ + depth + margin - 1;

        // The vertical range is clamped to the level's m_141937_ and m_151558_ bounds.
        int minY = Math.max(originY, level.m_141937_());
        int maxY = Math.min(originY + height + 6, level.m_151558_() - 1);

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Columns whose chunk fails m_7232_ are skipped, not loaded.
                if (!level.m_7232_(x >> 4, z >> 4)) continue;

                for (int y = minY; y <= maxY; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    if (isVegetation(state)) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2); // AIR
                    }
                }
            }
        }
    }
}
