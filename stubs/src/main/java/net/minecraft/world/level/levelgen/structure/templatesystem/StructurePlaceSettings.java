// Stand-in for Minecraft's StructurePlaceSettings (rotation, mirroring and processors are left out).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
	private boolean ignoreEntities;

	public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
		this.ignoreEntities = ignoreEntities;
		return this;
	}
}
