// Stand-in for the mineminenomi mod's AbilityGroups: named groups of abilities.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilitySet;

/**
 * Keeps groups by id; a repeat id overwrites.
 */
public final class AbilityGroups {
	private static final Map<ResourceLocation, AbilitySet> GROUPS = new ConcurrentHashMap<>();

	private AbilityGroups() {}

	public static void addStandaloneGroup(ResourceLocation id, AbilitySet set) { GROUPS.put(id, set); }
}
