/*
 * Declares the mod's blocks in a deferred register under the meito namespace. The only block,
 * one_piece, is built as an OnePieceBlock when the register fires, and BooneModItems wraps it in a
 * block item.
 */
package net.galrator.meito.init;

import net.galrator.meito.blocks.OnePieceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BooneModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, "meito");

    /**
     * The supplier runs only when the registry event fires, so this properties chain, including
     * the 3.0 and 6.0 pair given to m_60913_, is evaluated then and not at class load.
     */
    public static final RegistryObject<Block> ONE_PIECE = BLOCKS.register("one_piece",
        () -> new OnePieceBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283757_)
            .m_60913_(3.0F, 6.0F)
            .m_60918_(SoundType.f_56736_)
            .m_60955_()));

    private BooneModBlocks() {
    }
}
