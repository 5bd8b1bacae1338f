// Stand-in for the mineminenomi mod's EntityStatsCapability: each living entity's stats.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

public final class EntityStatsCapability {
	private static final Map<LivingEntity, IEntityStats> STATS = new WeakHashMap<>();

	private EntityStatsCapability() {}

	public static synchronized LazyOptional<IEntityStats> get(LivingEntity entity) {
		// Doriki here starts at zero and is never saved, unlike the mod's.
		return LazyOptional.of(STATS.computeIfAbsent(entity, e -> new IEntityStats() {
			private double doriki;

			public double getDoriki() { return doriki; }

			public void setDoriki(double doriki) { this.doriki = doriki; }
		}));
	}
}
