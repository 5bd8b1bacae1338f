// Stand-in for Minecraft's Registry (and, through IForgeRegistry, Forge's wrapper): ids to values in order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new java.util.IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	@Override
	public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }

	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.containsKey(id)) { throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_()); }
		byId.put(id, value);
		ids.put(value, id);
		return value;
	}

	/** null for an unknown id (a defaulted registry returns its default). */
	public T m_7745_(ResourceLocation id) { return id == null ? null : byId.get(id); }

	/**
	 * Gives null for an unregistered value, also in the defaulted subclass. The game's defaulted
	 * registry returns its default id instead.
	 */
	public ResourceLocation getKey(T value) { return ids.get(value); }

	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

	public Set<Map.Entry<ResourceLocation, T>> entrySet() { return byId.entrySet(); }
}
