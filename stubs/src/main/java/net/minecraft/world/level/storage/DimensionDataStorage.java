// Stand-in for Minecraft's DimensionDataStorage: SavedData by name, read from and written to <folder>/<name>.dat (gzip NBT).
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final File folder;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(File folder) { this.folder = folder; }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		T data = (T) cache.get(name);
		if (data == null) {
			File file = new File(folder, name + ".dat");
			try {
				data = file.exists() ? load.apply(NbtIo.readCompressed(file).m_128469_("data")) : create.get();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			cache.put(name, data);
		}
		return data;
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				CompoundTag root = new CompoundTag();
				root.m_128365_("data", data.m_7176_(new CompoundTag()));
				// A fixed data version, where the game writes its running one.
				root.m_128405_("DataVersion", 3465);
				try {
					folder.mkdirs();
					NbtIo.writeCompressed(root, new File(folder, name + ".dat"));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				data.setDirty(false);
			}
		});
	}
}
