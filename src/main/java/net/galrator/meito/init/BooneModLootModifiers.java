/*
 * Registers the codec for the ancient_manuscript global loot modifier under meito, so that
 * loot-modifier data of that type can be decoded into an AncientManuscriptLootModifier. register
 * must be called with the mod event bus for the entry to reach the Forge registry.
 */
package net.galrator.meito.init;

import com.mojang.serialization.Codec;

import net.galrator.meito.loot.AncientManuscriptLootModifier;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BooneModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "meito");

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ANCIENT_MANUSCRIPT =
            LOOT_MODIFIERS.register("ancient_manuscript", AncientManuscriptLootModifier.CODEC);

    private BooneModLootModifiers() {
    }

    /**
     * Without this call the ancient_manuscript type is unknown and data files that name it cannot
     * be loaded.
     */
    public static void register(IEventBus modEventBus) {
        LOOT_MODIFIERS.register(modEventBus);
    }
}
