// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> {
	/**
	 * This stub declares only the key getter of Forge's interface.
	 */
	ResourceKey<? extends Registry<V>> getRegistryKey();
}
