// Stand-in for Minecraft's Items: the game's items that the mod and the host name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
	public static final Item f_42676_ = register("map", new Item(new Item.Properties()));
	public static final Item f_42573_ = register("filled_map", new MapItem(new Item.Properties()));
	/**
	 * This is a plain Item here, so its description id starts with item. rather than the block. of
	 * Minecraft's block item.
	 */
	public static final Item GLASS_PANE = register("glass_pane", new Item(new Item.Properties()));
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties()));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(new Item.Properties()));
	public static final Item STICK = register("stick", new Item(new Item.Properties()));

	private Items() {}

	private static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(new ResourceLocation(id), item); }
}
