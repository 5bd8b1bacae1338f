/*
 * Lists sword grades in progression order, each with the kill count and doriki needed to reach it
 * plus durability and damage bonuses. The next grade is found by ordinal, and names parse back
 * with UNGRADED as the fallback.
 */
package net.galrator.meito.enums;

public enum SwordGrade {
    UNGRADED(0, 0, 0.0F, 0.0F),
    GRADED(100, 20, 10.0F, 0.0F),
    SKILLFUL(1000, 50, 25.0F, 5.0F),
    GREAT(5000, 250, 50.0F, 10.0F),
    SUPREME(9000, 1000, 100.0F, 25.0F);

    public final int dorikiRequirement;
    public final int killsRequirement;
    public final float durabilityBonus;
    public final float damageBonus;

    SwordGrade(int dorikiRequirement, int killsRequirement, float durabilityBonus, float damageBonus) {
        this.dorikiRequirement = dorikiRequirement;
        this.killsRequirement = killsRequirement;
        this.durabilityBonus = durabilityBonus;
        this.damageBonus = damageBonus;
    }

    public SwordGrade next() {
        // Depends on declaration order: GRADED.next() is SKILLFUL, and SUPREME has no successor.
        return this == SUPREME ? null : values()[this.ordinal() + 1];
    }

    public static SwordGrade fromName(String value) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException | NullPointerException e) {
            return UNGRADED;
        }
    }
}
