// Stand-in for the mineminenomi mod's ModRegistry: its abilities registry and its Road Poneglyph block.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.blocks.RoadPoneglyphBlock;

/**
 * registerAbility queues a supplier that builds the core from its id and name once init puts the
 * register on the mod bus; the Road Poneglyph block registers at class load.
 */
public final class ModRegistry {
	public static final ResourceKey<Registry<AbilityCore<?>>> ABILITIES_KEY = ResourceKey.createRegistryKey(new ResourceLocation("mineminenomi", "abilities"));
	public static final Registry<AbilityCore<?>> ABILITY_REGISTRY = BuiltInRegistries.add(new Registry<>(ABILITIES_KEY));
	private static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(ABILITIES_KEY, "mineminenomi");
	public static final Block ROAD_PONEGLYPH = BuiltInRegistries.f_256975_.register(new ResourceLocation("mineminenomi", "road_poneglyph"),
			new RoadPoneglyphBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));

	private ModRegistry() {}

	/** The mineminenomi mod's own setup: its registers go on the mod bus. */
	public static void init(IEventBus modBus) { ABILITIES.register(modBus); }

	public static <A extends IAbility> RegistryObject<AbilityCore<A>> registerAbility(String id, String name,
			BiFunction<String, String, AbilityCore<A>> builder) {
		return ABILITIES.register(id, () -> builder.apply(id, name));
	}
}
