/*
 * Decides from a player's UUID whether that player is Voice of All Things born, giving a fixed
 * answer for each UUID. Both UUID halves, the low one rotated by 17 bits, are xored with a salt
 * and scrambled by three xor-shift and multiply rounds. The player qualifies when the mixed value
 * is a multiple of 3.
 */
package net.galrator.meito.utility;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class VoiceOfAllThingsHelper {

    private static final long VOICE_SALT = 0x564f4943454f4641L;

    private VoiceOfAllThingsHelper() {
    }

    public static boolean isVoiceOfAllThingsBorn(Player player) {
        return isVoiceOfAllThingsBorn(player.m_20148_());
    }

    public static boolean isVoiceOfAllThingsBorn(UUID uuid) {

        long value = uuid.getMostSignificantBits()
                ^ Long.rotateLeft(uuid.getLeastSignificantBits(), 17)
                ^ VOICE_SALT;

        value ^= value >>> 33;
        value *= -49064778989728563L;
        value ^= value >>> 33;
        value *= -4265267296055464877L;
        value ^= value >>> 33;

        // An unsigned remainder keeps negative mixed values in 0 to 2, so only the remainder 0
        // qualifies.
        return Long.remainderUnsigned(value, 3L) == 0L;
    }
}
