/*
 * Defines five sword affinities, each tied to a technique id. Each has a tooltip key built from
 * its lower-cased name, and the enum offers a random pick over all constants and a lookup by name
 * that does not throw.
 */
package net.galrator.meito.enums;

import java.util.Locale;

import net.minecraft.util.RandomSource;

public enum SwordAffinity {
    CONQUEROR("divine_departure"),
    VOID("void_shattering_slash"),
    TITAN("heaven_splitter"),
    PHANTOM("frostbound_severance"),
    GUARDIAN("heavens_defiance");

    private final String techniqueId;

    SwordAffinity(String techniqueId) {
        this.techniqueId = techniqueId;
    }

    public String techniqueId() {
        return techniqueId;
    }

    public String hintKey() {
        // Locale.ROOT keeps lower-casing stable across system locales; PHANTOM yields
        // tooltip.meito.affinity.phantom.
        return "tooltip.meito.affinity." + this.name().toLowerCase(Locale.ROOT);
    }

    public static SwordAffinity roll(RandomSource random) {
        SwordAffinity[] values = values();
        return values[random.m_188503_(values.length)];
    }

    /**
     * A null or unknown name gives null rather than an exception.
     */
    public static SwordAffinity fromName(String value) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
