/*
 * Entry point for ability setup: init hands the VoiceOfAllThingsAbility registry object to
 * registerAbility, and addAbilityGroup can file a set of abilities under a standalone group.
 */
package net.galrator.meito.init;

import net.galrator.meito.abilities.VoiceOfAllThingsAbility;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilitySet;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

public class BooneModAbilities {

    public static void init() {
        registerAbility(VoiceOfAllThingsAbility.INSTANCE);
    }

    // Currently a no-op; abilities are not added to any group.
    private static <A extends IAbility> void registerAbility(RegistryObject<AbilityCore<A>> ability) {
    }

    /**
     * Group ids always use the mineminenomi namespace rather than meito, so name must be a valid
     * path in that namespace.
     */
    private static void addAbilityGroup(String name, AbilitySet set) {
        AbilityGroups.addStandaloneGroup(ResourceLocation.fromNamespaceAndPath("mineminenomi", name), set);
    }

}
