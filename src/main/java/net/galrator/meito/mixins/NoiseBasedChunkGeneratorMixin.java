/*
 * After the generator's buildSurface finishes, hands the chunk to EndlessSeaTerrain.generate, but
 * only when the region's level key is Level.f_46428_; chunks of other levels keep the terrain
 * built so far.
 */
package net.galrator.meito.mixins;

import net.galrator.meito.worldgen.EndlessSeaTerrain;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reshapes each new overworld chunk into the Endless Sea once its surface is built.
 */
@Mixin(NoiseBasedChunkGenerator.class)
public abstract class NoiseBasedChunkGeneratorMixin {

    /**
     * TAIL puts the call after buildSurface's own body, so generate works on a chunk whose surface
     * blocks are already set and runs once per buildSurface call.
     */
    @Inject(
            method = "buildSurface(Lnet/minecraft/server/level/WorldGenRegion;Lnet/minecraft/world/level/StructureManager;Lnet/minecraft/world/level/levelgen/RandomState;Lnet/minecraft/world/level/chunk/ChunkAccess;)V",
            at = @At("TAIL")
    )
    private void meito$endlessSea(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk, CallbackInfo ci) {
        // == compares the key references themselves, not their contents.
        if (region.m_6018_().m_46472_() == Level.f_46428_) {
            EndlessSeaTerrain.generate(chunk);
        }
    }
}
