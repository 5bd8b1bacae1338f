/*
 * Implements a Haki ability that, when a server player uses it, finds the horizontal distance to
 * the closest generated Road Poneglyph ruin and reports it as one of four tiered messages. The
 * registered AbilityCore pairs the description and icon with an unlock check that needs both the
 * born trait and enough Doriki. useEvent reads sites from RoadPoneglyphRuinSites, keeps the
 * smallest distance, maps it onto the range constants, and starts the cooldown on every path that
 * gets past the player check.
 */
package net.galrator.meito.abilities;

import net.galrator.meito.data.poneglyphs.RoadPoneglyphRuinSites;
import net.galrator.meito.utility.VoiceOfAllThingsHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class VoiceOfAllThingsAbility extends Ability {

    /**
     * The tiers are tested from smallest upward, so STRONG_RANGE < MEDIUM_RANGE < MAX_RANGE must
     * hold; anything beyond MAX_RANGE gets the silent reply.
     */
    private static final double MAX_RANGE = 1000.0D;

    private static final double STRONG_RANGE = 200.0D;
    private static final double MEDIUM_RANGE = 500.0D;

    private static final int COOLDOWN = 600;

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "meito", "textures/abilities/voice_of_all_things.png"
    );

    public static final RegistryObject<AbilityCore<VoiceOfAllThingsAbility>> INSTANCE = ModRegistry.registerAbility(
            "voice_of_all_things",
            "Voice of All Things",
            (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText(
                        "meito",
                        id,
                        new Pair[] { ImmutablePair.of("Listen for the voices of nearby Road Poneglyphs.", null) }
                );

                return new AbilityCore.Builder<>(id, name, AbilityCategory.HAKI, VoiceOfAllThingsAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .setUnlockCheck(VoiceOfAllThingsAbility::canUnlock)
                        .build("meito");
            }
    );

    public VoiceOfAllThingsAbility(AbilityCore<VoiceOfAllThingsAbility> core) {
        super(core);

        this.setOGCD();

        this.addUseEvent(this::useEvent);
    }

    /**
     * Unlocks only for players whom VoiceOfAllThingsHelper marks as born with the ability and who
     * have at least 6000 Doriki; non-player entities fail the instanceof test.
     */
    private static boolean canUnlock(LivingEntity entity) {
        IEntityStats stats = EntityStatsCapability.get(entity).orElse(null);
        return entity instanceof Player player
                && VoiceOfAllThingsHelper.isVoiceOfAllThingsBorn(player)
                && stats.getDoriki() >= 6_000.0D;
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = player.m_284548_();

        player.m_6330_(
                SoundEvents.f_11880_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // Only the level matching this key has the ruin sites searched below; anywhere else the
        // ability reports silence and still spends its cooldown.
        if (level.m_46472_() != ServerLevel.f_46428_) {
            sendMessage(player, "The voices remain silent...", ChatFormatting.GRAY);
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
            return;
        }

        RoadPoneglyphRuinSites data = RoadPoneglyphRuinSites.get(level);

        // Starting at Double.MAX_VALUE means that when no site is placed, the root stays far above
        // MAX_RANGE and the silent branch is chosen.
        double nearestDistanceSquared = Double.MAX_VALUE;

        for (int i = 0; i < RoadPoneglyphRuinSites.COUNT; ++i) {
            RoadPoneglyphRuinSites.Site site = data.getSite(i);

            // Sites not yet placed have coordinates but no generated ruin, so they are left out of
            // the search.
            if (site == null || !site.placed) {
                continue;
            }

            // Adding 0.5 measures to the block's centre; Y is ignored, so height never affects the
            // tier.
            double dx = player.m_20185_() - (site.x + 0.5D);
            double dz = player.m_20189_() - (site.z + 0.5D);

            // Squared distances are compared so only the winner needs a square root. Example:
            // dx=300, dz=400 gives 250000, whose root 500 passes the MEDIUM_RANGE <= test and
            // yields the yellow message.
            double distanceSquared = dx * dx + dz * dz;

            if (distanceSquared < nearestDistanceSquared) {
                nearestDistanceSquared = distanceSquared;
            }
        }

        double distance = Math.sqrt(nearestDistanceSquared);

        if (distance <= STRONG_RANGE) {
            sendMessage(
                    player,
                    "The voices resonate strongly. A Road Poneglyph is close!",
                    ChatFormatting.GOLD
            );
        } else if (distance <= MEDIUM_RANGE) {
            sendMessage(
                    player,
                    "The voices of the past are growing louder...",
                    ChatFormatting.YELLOW
            );
        } else if (distance <= MAX_RANGE) {
        	sendMessage(player,"You hear a faint voice in the distance...",ChatFormatting.AQUA);
        } else {
            sendMessage(player,"The voices remain silent...",ChatFormatting.GRAY);
        }

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private static void sendMessage(
            ServerPlayer player,
            String message,
            ChatFormatting color
    ) {
        player.m_5661_(
                Component.m_237113_(message).m_130940_(color),
                true
        );
    }
}
