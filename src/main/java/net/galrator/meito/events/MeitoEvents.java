/*
 * Tracks sword progression for server players. A periodic inventory scan gives an affinity to any
 * sword that lacks one, and each kill made with a held sword counts toward grade promotion.
 * Tooltips show the grade, the affinity hint and any unlocked technique. Per-sword state lives in
 * MeitoData on the item stack, and doriki comes from a pluggable provider. The handlers are
 * instance methods, so an instance of the class has to be registered on the event bus.
 */
package net.galrator.meito.events;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.galrator.meito.data.meito.MeitoData;
import net.galrator.meito.enums.SwordAffinity;
import net.galrator.meito.enums.SwordGrade;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MeitoEvents {
    /**
     * Until a provider is registered every player reads 0 doriki, so no sword can rise above
     * UNGRADED, since GRADED already needs 100.
     */
    private static ToIntFunction<ServerPlayer> dorikiProvider = player -> 0;

    public static void registerDorikiProvider(ToIntFunction<ServerPlayer> provider) {
        dorikiProvider = Objects.requireNonNull(provider);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (player.f_19797_ % 20 != 0) {
            return;
        }

        for (ItemStack stack : player.m_150109_().f_35974_) {
            // Only swords without an affinity are touched, so this scan initializes each sword
            // once.
            if (stack.m_41720_() instanceof SwordItem && MeitoData.affinity(stack) == null) {
                MeitoData.initializeAffinity(stack, player.m_217043_());
                MeitoData.awakenIfReady(stack);
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_41720_() instanceof SwordItem && MeitoData.affinity(stack) == null) {
                MeitoData.initializeAffinity(stack, player.m_217043_());
                MeitoData.awakenIfReady(stack);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player) || event.getSource().m_7640_() != player) {
            return;
        }

        ItemStack sword = player.m_21205_();
        if (!(sword.m_41720_() instanceof SwordItem)) {
            return;
        }

        MeitoData.initializeAffinity(sword, player.m_217043_());
        int kills = MeitoData.addKill(sword);
        SwordGrade current = MeitoData.grade(sword);
        SwordGrade next = current.next();
        // Promotion is at most one grade per kill. A GRADED sword on its 50th kill moves to
        // SKILLFUL only if the provider reports at least 1000 doriki; otherwise the check repeats
        // on later kills.
        if (next != null
                && kills >= next.killsRequirement
                && dorikiProvider.applyAsInt(player) >= next.dorikiRequirement) {
            MeitoData.setGrade(sword, next);
        }
        // The grade is re-read after a possible promotion, so the kill that lifts a sword to GREAT
        // already counts here.
        if (MeitoData.grade(sword).ordinal() >= SwordGrade.GREAT.ordinal()) {
            MeitoData.addBlackBladeKill(sword);
        }
        MeitoData.awakenIfReady(sword);
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        ItemStack sword = event.getItemStack();
        if (!(sword.m_41720_() instanceof SwordItem)) {
            return;
        }

        event.getToolTip().add(Component.m_237110_("tooltip.meito.grade", MeitoData.grade(sword).name()).m_130940_(ChatFormatting.GRAY));
        SwordAffinity affinity = MeitoData.affinity(sword);
        if (affinity != null) {
            event.getToolTip().add(Component.m_237115_(affinity.hintKey())
                    .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        }
        String unlocked = MeitoData.unlockedTechnique(sword);
        if (unlocked != null) {
            // An unlocked id such as divine_departure resolves to the key
            // technique.meito.divine_departure.
            event.getToolTip().add(Component.m_237110_("tooltip.meito.technique", Component.m_237115_("technique.meito." + unlocked)).m_130940_(ChatFormatting.GOLD));
        }
    }
}
