/*
 * Hooks the head of ChunkGenerator.tryGenerateStructure so that each structure start attempt is
 * first checked with EndlessSeaStructureRules.shouldBlock for this chunk's position. A blocked
 * attempt is cancelled with the result false, and any other attempt goes on unchanged.
 */
package net.galrator.meito.mixins;

import net.galrator.meito.worldgen.EndlessSeaStructureRules;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stops a structure start that EndlessSeaStructureRules blocks in this chunk.
 */
@Mixin(ChunkGenerator.class)
public abstract class ChunkGeneratorMixin {

    @Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true)
    private void meito$structureRules(StructureSet.StructureSelectionEntry entry, StructureManager structures, RegistryAccess access,
            RandomState random, StructureTemplateManager templates, long seed, ChunkAccess chunk, ChunkPos pos, SectionPos section,
            CallbackInfoReturnable<Boolean> cir) {
        // When the Optional from m_203543_() is empty, no check runs and generation goes on as
        // before.
        entry.f_210026_().m_203543_().ifPresent(key -> {
            if (EndlessSeaStructureRules.shouldBlock(key.m_135782_(), pos)) {
                // On a cancellable callback, setting a return value cancels the original method at
                // its head, so it returns false and never places the structure.
                cir.setReturnValue(false);
            }
        });
    }
}
