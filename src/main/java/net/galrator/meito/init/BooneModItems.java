/*
 * Declares the mod's four items in a deferred register under meito. Three are standalone item
 * classes built by their no-argument constructors, and the fourth is a block item for the
 * one_piece block. Each entry is created lazily by its supplier, which is why the block item can
 * look up BooneModBlocks.ONE_PIECE with get().
 */
package net.galrator.meito.init;

import net.galrator.meito.items.AncientManuscriptItem;
import net.galrator.meito.items.LaughTaleChartItem;
import net.galrator.meito.items.RoadPoneglyphRubbingItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BooneModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "meito");

    public static final RegistryObject<Item> LAUGH_TALE_CHART =
            ITEMS.register("laugh_tale_chart", LaughTaleChartItem::new);

    public static final RegistryObject<Item> ANCIENT_MANUSCRIPT =
            ITEMS.register("ancient_manuscript", AncientManuscriptItem::new);

    public static final RegistryObject<Item> ROAD_PONEGLYPH_RUBBING =
            ITEMS.register("road_poneglyph_rubbing", RoadPoneglyphRubbingItem::new);

    /**
     * BooneModBlocks.ONE_PIECE.get() works only if the block register has been attached and blocks
     * are registered before this supplier runs.
     */
    public static final RegistryObject<Item> ONE_PIECE = ITEMS.register("one_piece",
            () -> new BlockItem(BooneModBlocks.ONE_PIECE.get(),
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.EPIC)
                            .m_41486_()));
}
