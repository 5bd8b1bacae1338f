package net.galrator.meito.blocks;

import net.minecraft.world.level.block.Block;

/**
 * The One Piece treasure block. BooneModBlocks gives it its properties.
 */
public class OnePieceBlock extends Block {

    public OnePieceBlock(Properties properties) {
        super(properties);
    }
}
