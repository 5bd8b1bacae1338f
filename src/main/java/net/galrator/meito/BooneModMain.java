/*
 * Boots the mod by attaching the item, block, recipe-serializer, loot-modifier and creative-tab
 * registries to the mod event bus, hooking gameplay and command handlers onto the global Forge
 * bus, and registering a common config file. It also supplies MeitoEvents with the function it
 * uses to read a player's Doriki. Everything runs once during construction, which is before the
 * mod bus fires the registration events those registries wait for.
 */
package net.galrator.meito;

import net.galrator.meito.commands.EndlessSeaCommands;
import net.galrator.meito.commands.RoadPoneglyphCommands;
import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.events.MeitoEvents;
import net.galrator.meito.events.RoadPoneglyphEvents;
import net.galrator.meito.init.BooneModAbilities;
import net.galrator.meito.init.BooneModBlocks;
import net.galrator.meito.init.BooneModCreativeTabs;
import net.galrator.meito.init.BooneModItems;
import net.galrator.meito.init.BooneModLootModifiers;
import net.galrator.meito.init.BooneModRecipes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

@Mod("meito_meito_no_mi")
public class BooneModMain {
	public static final String MODID = "meito_meito_no_mi";
	public static final Logger LOGGER = LogManager.getLogger();

	public BooneModMain() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		modEventBus.addListener(this::commonSetup);

		BooneModItems.ITEMS.register(modEventBus);
		BooneModBlocks.BLOCKS.register(modEventBus);
		BooneModRecipes.SERIALIZERS.register(modEventBus);
		BooneModAbilities.init();
		BooneModLootModifiers.register(modEventBus);

		// Passing an instance subscribes its instance handlers, while passing a Class object, as
		// in the lines below, subscribes only that class's static @SubscribeEvent methods.
		MinecraftForge.EVENT_BUS.register(this);
		MinecraftForge.EVENT_BUS.register(new MeitoEvents());
		// The provider reads the entity's Doriki stat and truncates it to an int, so 6543.9
		// becomes 6543.
		MeitoEvents.registerDorikiProvider(player -> (int) EntityStatsCapability.get(player).orElse(null).getDoriki());
		MinecraftForge.EVENT_BUS.register(RoadPoneglyphEvents.class);
		MinecraftForge.EVENT_BUS.register(RoadPoneglyphCommands.class);
		MinecraftForge.EVENT_BUS.register(EndlessSeaCommands.class);
		BooneModCreativeTabs.register(modEventBus);
		// The Endless Sea settings load from their own separately named TOML file as a COMMON
		// config.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EndlessSeaConfig.SPEC,
				"endgame-no-mi-endless-sea.toml");
	}

	private void commonSetup(FMLCommonSetupEvent event) {
		if (hasCuriosInstalled()) {
		}
	}

	/**
	 * Asks the mod list whether a mod with id "curios" is loaded; it is static so any class can
	 * query it.
	 */
	public static boolean hasCuriosInstalled() {
		return ModList.get().isLoaded("curios");
	}
}
