/*
 * Reads and writes a sword's grade, kill count, affinity, unlocked technique and black-blade
 * progress in one compound stored on the item stack. The readers fetch the compound without
 * creating it and fall back to UNGRADED, 0, null or false when it is absent. The writers get or
 * create the compound first. The affinity is rolled once and then kept. awakenIfReady copies the
 * affinity's technique id into the stack, but only once the grade is SUPREME.
 */
package net.galrator.meito.data.meito;

import net.galrator.meito.enums.SwordAffinity;
import net.galrator.meito.enums.SwordGrade;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class MeitoData {
    /**
     * Key of the compound that holds every field this class stores on the stack.
     */
    private static final String ROOT = "SwordGradeData";
    private static final String AFFINITY = "Affinity";
    private static final String TECHNIQUE = "SupremeTechnique";

    private MeitoData() {
    }

    public static SwordGrade grade(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT);
        return tag == null ? SwordGrade.UNGRADED : SwordGrade.fromName(tag.m_128461_("Grade"));
    }

    public static void setGrade(ItemStack stack, SwordGrade grade) {
        stack.m_41698_(ROOT).m_128359_("Grade", grade.name());
    }

    public static int kills(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT);
        return tag == null ? 0 : tag.m_128451_("kills");
    }

    /**
     * Increments and stores the count, returning the new value; on a stack with no data the first
     * call stores and returns 1.
     */
    public static int addKill(ItemStack stack) {
        CompoundTag tag = stack.m_41698_(ROOT);
        int kills = tag.m_128451_("kills") + 1;
        tag.m_128405_("kills", kills);
        return kills;
    }

    @Nullable
    public static SwordAffinity affinity(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT);
        return tag == null ? null : SwordAffinity.fromName(tag.m_128461_(AFFINITY));
    }

    /**
     * Idempotent: an existing affinity is returned unchanged, so only the first call consumes a
     * random roll.
     */
    public static SwordAffinity initializeAffinity(ItemStack stack, RandomSource random) {
        SwordAffinity existing = affinity(stack);
        if (existing != null) {
            return existing;
        }

        SwordAffinity affinity = SwordAffinity.roll(random);
        stack.m_41698_(ROOT).m_128359_(AFFINITY, affinity.name());
        return affinity;
    }

    /**
     * Returns true only on the call that writes the technique; later calls see the stored string
     * and return false.
     */
    public static boolean awakenIfReady(ItemStack stack) {
        if (grade(stack) != SwordGrade.SUPREME || affinity(stack) == null) {
            return false;
        }

        CompoundTag tag = stack.m_41698_(ROOT);
        // 8 = string tag type
        if (tag.m_128425_(TECHNIQUE, 8)) {
            return false;
        }

        // affinity(stack) cannot be null here because the guard above already returned when it
        // was.
        tag.m_128359_(TECHNIQUE, affinity(stack).techniqueId());
        return true;
    }

    @Nullable
    public static String unlockedTechnique(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT);
        if (tag == null || !tag.m_128425_(TECHNIQUE, 8)) {
            return null;
        }

        String technique = tag.m_128461_(TECHNIQUE);
        // A stored blank string counts as no technique.
        return technique.isBlank() ? null : technique;
    }

    public static boolean isBlackBlade(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT);
        // The flag lives in a nested progress compound, not directly in the root.
        return tag != null && tag.m_128469_("BlackBladeProg").m_128471_("BlackBlade");
    }

    public static int addBlackBladeKill(ItemStack stack) {
        CompoundTag prog = stack.m_41698_(ROOT).m_128469_("BlackBladeProg");
        int n = prog.m_128451_("kills") + 1;
        prog.m_128405_("kills", n);
        // Putting the progress compound back under the root makes sure one that did not exist
        // before is stored along with the new count.
        stack.m_41698_(ROOT).m_128365_("BlackBladeProg", prog);
        return n;
    }
}
