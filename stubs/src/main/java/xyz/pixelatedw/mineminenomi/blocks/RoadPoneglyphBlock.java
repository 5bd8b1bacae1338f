// Stand-in for the mineminenomi mod's RoadPoneglyphBlock (its block entity and model are left out).
package xyz.pixelatedw.mineminenomi.blocks;

import net.minecraft.world.level.block.Block;

public class RoadPoneglyphBlock extends Block {
	public RoadPoneglyphBlock(Properties properties) { super(properties); }
}
