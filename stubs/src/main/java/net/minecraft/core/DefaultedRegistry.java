// Stand-in for Minecraft's DefaultedRegistry: an unknown id gives the default value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
	private final ResourceLocation defaultId;

	public DefaultedRegistry(ResourceKey<? extends Registry<T>> key, String defaultId) {
		super(key);
		this.defaultId = new ResourceLocation(defaultId);
	}

	@Override
	public T m_7745_(ResourceLocation id) {
		T value = super.m_7745_(id);
		return value != null ? value : super.m_7745_(defaultId);
	}
}
