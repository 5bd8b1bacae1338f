// Stand-in for Minecraft's ContainerLevelAccess: where a menu was opened, or nowhere (NULL).
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
	ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
		@Override
		public void m_39292_(BiConsumer<Level, BlockPos> action) {}
	};

	static ContainerLevelAccess create(Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			@Override
			public void m_39292_(BiConsumer<Level, BlockPos> action) { action.accept(level, pos); }
		};
	}

	void m_39292_(BiConsumer<Level, BlockPos> action);
}
