// Stand-in for Forge's ModList: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> mods = new CopyOnWriteArraySet<>(Set.of("minecraft", "forge", "mineminenomi"));

	public static ModList get() { return INSTANCE; }

	public void add(String modId) { mods.add(modId); }

	public boolean isLoaded(String modId) { return mods.contains(modId); }
}
