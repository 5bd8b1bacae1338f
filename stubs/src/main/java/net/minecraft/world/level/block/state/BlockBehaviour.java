// Stand-in for Minecraft's BlockBehaviour: block properties and the state base (block-state properties are left out: one state a block).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public static class Properties {
		MapColor mapColor = MapColor.NONE;
		float destroyTime;
		float explosionResistance;
		SoundType soundType = SoundType.STONE;
		boolean canOcclude = true;
		boolean hasCollision = true;
		boolean air;
		boolean water;

		public static Properties m_284310_() { return new Properties(); }

		public Properties m_284180_(MapColor color) {
			mapColor = color;
			return this;
		}

		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties m_60918_(SoundType sound) {
			soundType = sound;
			return this;
		}

		public Properties m_60955_() {
			canOcclude = false;
			return this;
		}

		public Properties noCollission() {
			hasCollision = false;
			canOcclude = false;
			return this;
		}

		/**
		 * This also clears collision and occlusion. Minecraft's air() only marks the block as air,
		 * and the game's air block calls noCollission itself.
		 */
		public Properties air() {
			air = true;
			return noCollission();
		}

		public Properties water() {
			water = true;
			return noCollission();
		}
	}

	public abstract static class BlockStateBase {
		private final Block block;

		protected BlockStateBase(Block block) { this.block = block; }

		public Block m_60734_() { return block; }

		public boolean m_60713_(Block other) { return block == other; }

		public boolean m_204336_(TagKey<Block> tag) { return block.getTags().contains(tag); }

		public boolean m_60795_() { return block.properties.air; }

		public FluidState getFluidState() { return block.properties.water ? FluidState.WATER : FluidState.EMPTY; }

		/** Every colliding block is a full cube here, so each of its faces is sturdy. */
		public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) { return blocksMotion(); }

		public boolean blocksMotion() { return block.properties.hasCollision; }

		@Override
		public String toString() { return block.toString(); }
	}
}
