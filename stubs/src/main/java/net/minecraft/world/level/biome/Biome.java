// Stand-in for Minecraft's Biome (climate, colours and features are left out).
package net.minecraft.world.level.biome;

public class Biome {
}
