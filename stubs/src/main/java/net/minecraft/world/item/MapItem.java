// Stand-in for Minecraft's MapItem: filled maps with their saved data (rendering the map's pixels is left out).
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
	public MapItem(Properties properties) { super(properties); }

	/** A new filled map whose data (centre on the scale's grid, dimension) is stored in the level. */
	public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
		ItemStack stack = new ItemStack(Items.f_42573_);
		int id = MapItemSavedData.create(level, x, z, scale, trackingPosition, unlimitedTracking);
		stack.m_41784_().m_128405_("map", id);
		return stack;
	}

	/** The game paints the biomes into the map's pixels here; the stand-in draws nothing (a renderer). */
	public static void m_42850_(ServerLevel level, ItemStack stack) {}
}
