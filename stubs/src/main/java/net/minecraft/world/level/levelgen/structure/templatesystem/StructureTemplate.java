// Stand-in for Minecraft's StructureTemplate: size, palette and blocks of the game's structure format (entities and block entities are left out).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;

public class StructureTemplate {
	private Vec3i size = Vec3i.ZERO;
	private ListTag palette = new ListTag();
	private ListTag blocks = new ListTag();

	public void load(CompoundTag tag) {
		ListTag dimensions = tag.m_128437_("size", 3);
		size = new Vec3i(dimensions.getInt(0), dimensions.getInt(1), dimensions.getInt(2));
		palette = tag.m_128437_("palette", 10);
		blocks = tag.m_128437_("blocks", 10);
	}

	public Vec3i m_163801_() { return size; }

	/** Sets each block at pos plus its offset, by its palette name; false when nothing was placed. */
	public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (palette.isEmpty() || size.m_123341_() < 1 || size.m_123342_() < 1 || size.m_123343_() < 1) { return false; }
		boolean placed = false;
		for (int i = 0; i < blocks.size(); i++) {
			CompoundTag entry = blocks.m_128728_(i);
			ListTag offset = entry.m_128437_("pos", 3);
			Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(palette.m_128728_(entry.m_128451_("state")).m_128461_("Name")));
			BlockPos at = pos.offset(offset.getInt(0), offset.getInt(1), offset.getInt(2));
			level.m_7731_(at, block.m_49966_(), flags);
			placed = true;
		}
		return placed;
	}
}
