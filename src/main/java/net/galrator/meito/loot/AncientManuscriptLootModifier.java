/*
 * Global loot modifier that may add one ancient manuscript to the loot rolled from four listed
 * chest loot tables. doApply reads the queried table id and asks getChance for its probability. A
 * single draw then decides whether to append the stack. CODEC builds the modifier from nothing but
 * its loot conditions.
 */
package net.galrator.meito.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.galrator.meito.init.BooneModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class AncientManuscriptLootModifier extends LootModifier {

    /**
     * Memoized, so the codec is built once on the first get(). codecStart reads only the loot
     * conditions, so the modifier has no other fields.
     */
    public static final Supplier<Codec<AncientManuscriptLootModifier>> CODEC =
            Suppliers.memoize(() -> RecordCodecBuilder.create(inst ->
                    codecStart(inst).apply(inst, AncientManuscriptLootModifier::new)
            ));

    public AncientManuscriptLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {

        ResourceLocation lootTable = context.getQueriedLootTableId();
        double chance = getChance(lootTable);

        // The chance > 0.0 test skips the draw for tables getChance does not list. For
        // stronghold_library the item is added when the drawn value is below 0.12. At most one
        // manuscript is added per call.
        if (chance > 0.0 && context.m_230907_().m_188500_() < chance) {
            generatedLoot.add(new ItemStack(BooneModItems.ANCIENT_MANUSCRIPT.get()));
        }

        return generatedLoot;
    }

    private static double getChance(ResourceLocation lootTable) {

        // Matches on the full namespaced id string. Any table not listed yields 0.0 and never gets
        // the item.
        return switch (lootTable.toString()) {
            case "minecraft:chests/stronghold_library" -> 0.12;
            case "minecraft:chests/ancient_city" -> 0.08;
            case "minecraft:chests/jungle_temple" -> 0.06;
            case "minecraft:chests/desert_pyramid" -> 0.05;
            default -> 0.0;
        };
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
