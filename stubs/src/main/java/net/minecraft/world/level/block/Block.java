// Stand-in for Minecraft's Block: properties, tags and its single default state.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
	private final BlockState defaultState = new BlockState(this);
	private final Set<TagKey<Block>> tags = new HashSet<>();

	public Block(BlockBehaviour.Properties properties) { super(properties); }

	public BlockState m_49966_() { return defaultState; }

	public Set<TagKey<Block>> getTags() { return tags; }

	/**
	 * Gives just the key, where Minecraft's Block wraps it as Block{key}.
	 */
	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.getKey(this)); }
}
