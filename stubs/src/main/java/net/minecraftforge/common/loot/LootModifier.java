// Stand-in for Forge's LootModifier: runs doApply when every condition passes; codecStart reads "conditions" (no condition types are in the stand-in, so the list must be empty).
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.mojang.serialization.codecs.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
	protected final LootItemCondition[] conditions;

	protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

	protected static <T extends LootModifier> Products.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(new RecordCodecBuilder<>(json -> {
			// An absent conditions key counts as empty, where the game's codec requires the field
			// and decodes real conditions.
			JsonArray list = json.has("conditions") ? json.getAsJsonArray("conditions") : new JsonArray();
			if (!list.isEmpty()) { throw new IllegalArgumentException("Unknown loot condition: " + list.get(0)); }
			return new LootItemCondition[0];
		}));
	}

	@Override
	public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		for (LootItemCondition condition : conditions) {
			if (!condition.test(context)) { return generatedLoot; }
		}
		return doApply(generatedLoot, context);
	}

	protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
