// Stand-in for Minecraft's Holder: a registered value with its key and tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T m_203334_();

	Optional<ResourceKey<T>> m_203543_();

	boolean m_203656_(TagKey<T> tag);

	static <T> Holder<T> reference(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
		return new Holder<T>() {
			public T m_203334_() { return value; }

			public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

			public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

			// Gives only the key's location, while the game's Holder.Reference prints
			// Reference{key=value}.
			@Override
			public String toString() { return key.m_135782_().toString(); }
		};
	}
}
