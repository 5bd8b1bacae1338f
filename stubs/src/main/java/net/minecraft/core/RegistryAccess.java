// Stand-in for Minecraft's RegistryAccess: only passed along; the stand-in keeps its registries in BuiltInRegistries.
package net.minecraft.core;

public interface RegistryAccess {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
