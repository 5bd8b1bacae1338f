// Stand-in for Minecraft's LootContext: the table being rolled and its random (parameters such as the looter are left out).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
	private final ResourceLocation tableId;
	private final RandomSource random;

	public LootContext(ResourceLocation tableId, RandomSource random) {
		this.tableId = tableId;
		this.random = random;
	}

	public ResourceLocation getQueriedLootTableId() { return tableId; }

	public RandomSource m_230907_() { return random; }
}
