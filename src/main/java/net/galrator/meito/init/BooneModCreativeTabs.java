/*
 * Builds the mod's single creative tab, endgame_no_mi, through a deferred register that register
 * attaches to the mod event bus. The tab's icon and its contents are suppliers that read
 * BooneModItems registry objects, so they resolve only after items are registered. Until register
 * is called with the bus, the tab does not exist at all.
 */
package net.galrator.meito.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class BooneModCreativeTabs {

    private static final String MODID = "meito";

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    public static final RegistryObject<CreativeModeTab> ENDGAME_NO_MI = TABS.register("endgame_no_mi",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("Endgame No Mi"))
                    .m_257737_(() -> new ItemStack(BooneModItems.ONE_PIECE.get()))
                    .m_257501_((parameters, output) -> {
                        // Items are listed in this order, with the one_piece block item first and
                        // the manuscript last.
                        output.m_246326_(BooneModItems.ONE_PIECE.get());
                        output.m_246326_(BooneModItems.ROAD_PONEGLYPH_RUBBING.get());
                        output.m_246326_(BooneModItems.LAUGH_TALE_CHART.get());
                        output.m_246326_(BooneModItems.ANCIENT_MANUSCRIPT.get());
                    })
                    .m_257652_());

    private BooneModCreativeTabs() {
    }

    /**
     * Must run during mod construction, before the registry events fire, or the tab entry is never
     * created.
     */
    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
