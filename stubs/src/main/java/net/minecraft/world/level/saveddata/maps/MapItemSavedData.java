// Stand-in for Minecraft's MapItemSavedData: a map's centre, scale and dimension, saved as map_<id> (its pixels and tracked markers are left out).
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class MapItemSavedData extends SavedData {
	public final int centerX;
	public final int centerZ;
	public final byte scale;
	public final String dimension;
	private final boolean trackingPosition;
	private final boolean unlimitedTracking;

	private MapItemSavedData(int centerX, int centerZ, byte scale, String dimension, boolean trackingPosition, boolean unlimitedTracking) {
		this.centerX = centerX;
		this.centerZ = centerZ;
		this.scale = scale;
		this.dimension = dimension;
		this.trackingPosition = trackingPosition;
		this.unlimitedTracking = unlimitedTracking;
	}

	/** New map data centred on the scale's grid cell around x, z; returns its id. */
	public static int create(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
		int size = 128 << scale;
		int centerX = Math.floorDiv(x + 64, size) * size + size / 2 - 64;
		int centerZ = Math.floorDiv(z + 64, size) * size + size / 2 - 64;
		ServerLevel overworld = ((ServerLevel) level).m_7654_().m_129783_();
		MapIndex index = overworld.m_8895_().m_164861_(MapIndex::load, MapIndex::new, "idcounts");
		int id = ++index.last;
		index.m_77762_();
		// If map_<id> is already cached or on disk, that data is kept and returned instead of a
		// map with the new centre, whereas the game's setMapData replaces it.
		MapItemSavedData data = overworld.m_8895_().m_164861_(MapItemSavedData::load,
				() -> new MapItemSavedData(centerX, centerZ, scale, level.m_46472_().m_135782_().toString(), trackingPosition, unlimitedTracking),
				"map_" + id);
		data.m_77762_();
		return id;
	}

	public static MapItemSavedData get(ServerLevel level, int id) {
		return level.m_7654_().m_129783_().m_8895_().m_164861_(MapItemSavedData::load, () -> null, "map_" + id);
	}

	public static MapItemSavedData load(CompoundTag tag) {
		// Reads the dimension as a plain string with no check, where the game parses it and
		// rejects an unknown dimension.
		return new MapItemSavedData(tag.m_128451_("xCenter"), tag.m_128451_("zCenter"), tag.getByte("scale"),
				tag.m_128461_("dimension"), tag.m_128471_("trackingPosition"), tag.m_128471_("unlimitedTracking"));
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128405_("xCenter", centerX);
		tag.m_128405_("zCenter", centerZ);
		tag.putByte("scale", scale);
		tag.m_128359_("dimension", dimension);
		tag.m_128379_("trackingPosition", trackingPosition);
		tag.m_128379_("unlimitedTracking", unlimitedTracking);
		return tag;
	}

	/** Appends a decoration to the stack's "Decorations" list. */
	public static void m_77925_(ItemStack stack, BlockPos pos, String id, MapDecoration.Type type) {
		ListTag decorations;
		if (stack.m_41784_().m_128425_("Decorations", 9)) {
			decorations = stack.m_41784_().m_128437_("Decorations", 10);
		} else {
			decorations = new ListTag();
			stack.m_41784_().m_128365_("Decorations", decorations);
		}
		CompoundTag decoration = new CompoundTag();
		decoration.putByte("type", type.getIcon());
		decoration.m_128359_("id", id);
		decoration.putDouble("x", pos.m_123341_());
		decoration.putDouble("z", pos.m_123343_());
		decoration.putDouble("rot", 180.0);
		decorations.add(decoration);
		if (type.hasMapColor()) { stack.m_41698_("display").m_128405_("MapColor", type.getMapColor()); }
	}

	/** The last map id given out. */
	private static class MapIndex extends SavedData {
		int last = -1;

		static MapIndex load(CompoundTag tag) {
			MapIndex index = new MapIndex();
			index.last = tag.m_128451_("map");
			return index;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128405_("map", last);
			return tag;
		}
	}
}
