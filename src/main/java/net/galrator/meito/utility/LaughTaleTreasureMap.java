/*
 * Builds a map item centered on the Laugh Tale site from the Endless Sea world data, with a RED_X
 * decoration and the name "Map to Laugh Tale". The world data is initialized first if needed. When
 * no site exists it returns the empty stack, which callers treat as no result.
 */
package net.galrator.meito.utility;

import net.galrator.meito.worldgen.EndlessSeaTerrain;
import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class LaughTaleTreasureMap {

    private LaughTaleTreasureMap() {
    }

    public static ItemStack create(ServerLevel level) {

        EndlessSeaWorldData worldData = EndlessSeaWorldData.get(level);
        worldData.initializeIfNeeded(level);

        EndlessSeaWorldData.IslandSite site = worldData.laughTale();

        if (site == null) {
            return ItemStack.f_41583_;
        }

        // Centered on the site's x and z with scale byte 4; m_42850_ is then applied to the new
        // stack.
        ItemStack stack = MapItem.m_42886_(level, site.x, site.z, (byte) 4, true, true);
        MapItem.m_42850_(level, stack);

        // The red X sits at sea level.
        MapItemSavedData.m_77925_(
                stack,
                new BlockPos(site.x, EndlessSeaTerrain.SEA_LEVEL, site.z),
                "LaughTale",
                MapDecoration.Type.RED_X
        );

        // CartographyTableMenuMixin compares against this exact text when clearing a stale result,
        // so both places must change together.
        stack.m_41714_(Component.m_237113_("Map to Laugh Tale"));

        return stack;
    }
}
