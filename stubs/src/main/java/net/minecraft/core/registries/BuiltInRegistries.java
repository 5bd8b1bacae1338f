// Stand-in for Minecraft's BuiltInRegistries, also holding Forge's extra registries: each found by its key.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {
	/** Every registry by its key, in the order the registry events fire. */
	public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
	/**
	 * These registries never freeze, so register accepts new ids at any time. The game's built-in
	 * registries throw once they are frozen at the end of bootstrap.
	 */
	public static final DefaultedRegistry<Block> f_256975_ = add(new DefaultedRegistry<>(Registries.BLOCK, "minecraft:air"));
	public static final DefaultedRegistry<Item> ITEM = add(new DefaultedRegistry<>(Registries.ITEM, "minecraft:air"));
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new Registry<>(Registries.RECIPE_SERIALIZER));
	public static final Registry<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
			add(new Registry<>(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.f_279569_));

	private BuiltInRegistries() {}

	public static <R extends Registry<?>> R add(R registry) {
		REGISTRIES.put(registry.getRegistryKey(), registry);
		return registry;
	}
}
