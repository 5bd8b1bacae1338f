/*
 * Checks ruin building and the Voice of All Things ability through host runs that share one folder
 * per test. site writes a config and reads the first listed ruin site, and name picks a player
 * name whose UUID has the wanted Voice of All Things birth flag.
 */
package net.galrator.meito.worldgen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;
import net.galrator.meito.utility.VoiceOfAllThingsHelper;

/** Ruin sites and the Voice of All Things on a small world (start radius 1000): the first listed ruin site, built when a player comes near. */
class RoadPoneglyphRuinTest {
	@TempDir
	File dir;

	/** Inscription, x and z of the first site listed. */
	private int[] site() throws Exception {
		HostRun.config(dir, "[worldgen]\nendlessSeaStartRadius = 1000\n");
		return HostRun.numbers(HostRun.run(dir, "/roadponeglyph locations\n"), "Poneglyph (\\d) \\| X: (-?\\d+) Z: (-?\\d+)").get(0);
	}

	private static String name(boolean voiceBorn) {
		// Tries Voice0, Voice1 and so on, building each UUID from "OfflinePlayer:" plus the name
		// as offline servers do, until isVoiceOfAllThingsBorn matches; the loop never ends if no
		// name matches.
		for (int i = 0;; i++) {
			UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:Voice" + i).getBytes(StandardCharsets.UTF_8));
			if (VoiceOfAllThingsHelper.isVoiceOfAllThingsBorn(uuid) == voiceBorn) {
				return "Voice" + i;
			}
		}
	}

	@Test
	void aRuinIsBuiltNearAPlayerAndItsPoneglyphCarriesTheSiteInscription() throws Exception {
		int[] site = site();
		// After learning to read, the player goes to the site and waits 20 ticks, and the listing
		// must then show the site as generated.
		StringBuilder script = new StringBuilder("give meito:ancient_manuscript\nuse\ntp " + site[1] + " " + site[2] + "\ntick 20\n/roadponeglyph locations\n");
		// The ruin's height is not known ahead, so every y from 55 to 110 is tried; the one that
		// hits the poneglyph prints its inscription.
		for (int y = 55; y <= 110; y++) {
			script.append("useon ").append(site[1]).append(' ').append(y).append(' ').append(site[2]).append('\n');
		}
		String out = HostRun.run(dir, script.toString());
		assertTrue(out.contains("Poneglyph " + site[0] + " | X: " + site[1] + " Z: " + site[2] + " | Generated: true"), out);
		assertTrue(out.contains("[chat] (GOLD) Road Poneglyph " + site[0] + "\n"), out);
	}

	@Test
	void noRuinIsBuiltFromTheNetherOrFarFromEverySite() throws Exception {
		int[] site = site();
		// Standing at the site's x and z in the Nether, then at the origin, must leave every site
		// ungenerated.
		String out = HostRun.run(dir, "tp " + site[1] + " 70 " + site[2] + " minecraft:the_nether\ntick 20\n"
				+ "tp 0 70 0 minecraft:overworld\ntick 20\n/roadponeglyph locations\n");
		assertTrue(out.contains("in minecraft:the_nether") && out.contains("Generated: false"), out);
		assertFalse(out.contains("Generated: true"), out);
	}

	@Test
	void theVoiceOfAllThingsTellsTheVoiceBornHowNearTheNearestRuinIs() throws Exception {
		int[] site = site();
		// 5999 doriki cannot unlock the ability and 6000 can. Far from any ruin it stays silent;
		// at the site it resonates, a second use straight after is still cooling down with 600
		// ticks left, and after 600 ticks, in the Nether, it is silent again.
		String out = HostRun.run(dir, "doriki 5999\nability voice_of_all_things\ndoriki 6000\nability voice_of_all_things\ntick 600\n"
				+ "tp " + site[1] + " " + site[2] + "\ntick 20\nability voice_of_all_things\nability voice_of_all_things\ntick 600\n"
				+ "tp " + site[1] + " 70 " + site[2] + " minecraft:the_nether\nability voice_of_all_things\n", "--player", name(true));
		assertTrue(out.contains("Cannot unlock Voice of All Things\nDoriki: 6000\nUnlocked Voice of All Things\n"
				+ "[sound] minecraft:entity.elder_guardian.curse\n[actionbar] (GRAY) The voices remain silent...\n"), out);
		assertTrue(out.contains("[actionbar] (GOLD) The voices resonate strongly. A Road Poneglyph is close!\n"
				+ "Voice of All Things is cooling down: 600 ticks left\n"), out);
		assertTrue(out.endsWith("in minecraft:the_nether\n[sound] minecraft:entity.elder_guardian.curse\n"
				+ "[actionbar] (GRAY) The voices remain silent...\nStopped\n"), out);
		// A player without the birth flag cannot unlock it even at 6000 doriki.
		String stranger = HostRun.run(dir, "doriki 6000\nability voice_of_all_things\n", "--player", name(false));
		assertTrue(stranger.contains("Cannot unlock Voice of All Things"), stranger);
	}
}
