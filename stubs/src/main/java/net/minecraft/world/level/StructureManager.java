// Stand-in for Minecraft's StructureManager: records the structure starts a chunk gets.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkAccess;

public class StructureManager {
	public void setStartForStructure(ChunkAccess chunk, ResourceLocation structure) { chunk.getStructureStarts().add(structure); }
}
