/*
 * Checks reading, copying and the /roadponeglyph and /endlesssea commands through host scripts
 * that place a poneglyph and aim at it, plus one direct call of
 * RoadPoneglyphEvents.onRightClickBlock. Script lines run in order, so each assertion looks for
 * the line a given step prints, sometimes together with the line that must come next.
 */
package net.galrator.meito.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;
import net.minecraft.core.BlockPos;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

/** The manuscript, rubbing, reading and the commands: a poneglyph two blocks east of the spawn (0, 64, 0 for seed 0), at eye level. */
class RoadPoneglyphTest {
	/**
	 * Scripts that start with this have the block in place and in sight, and useon and the
	 * /roadponeglyph subcommands act on it.
	 */
	private static final String PONEGLYPH = "setblock 2 65 0 mineminenomi:road_poneglyph\nlook 2 65 0\n";

	@TempDir
	File dir;

	@Test
	void theManuscriptTeachesReadingOnceAndIsUsedUpOutsideCreative() throws Exception {
		// The first use teaches reading and removes the manuscript in slot 0. After select 1, the
		// second manuscript only reports that the skill is known and stays, so the selected slot 1
		// holds x1 and slot 0 is empty.
		String out = HostRun.run(dir, "give meito:ancient_manuscript 2\nuse\nselect 1\nuse\ninv\n");
		assertTrue(out.contains("[chat] (GOLD) You have learned to decipher Poneglyphs!"), out);
		assertTrue(out.contains("[actionbar] (GRAY) You already understand the ancient language."), out);
		assertTrue(out.contains("1*: meito:ancient_manuscript x1") && !out.contains("\n0: meito:ancient"), out);
		// In creative mode the lesson is still given, but the manuscript stays in slot 0.
		String creative = HostRun.run(new File(dir, "creative"), "gamemode creative\ngive meito:ancient_manuscript\nuse\ninv\n");
		assertTrue(creative.contains("You have learned") && creative.contains("0*: meito:ancient_manuscript x1"), creative);
	}

	@Test
	void paperCopiesAnAssignedInscriptionOnly() throws Exception {
		// The first useon comes before any inscription is assigned and must be refused without
		// using paper. After set 3, one sheet becomes a rubbing named for inscription 3 in slot 1,
		// and one paper is left in slot 0.
		String out = HostRun.run(dir, PONEGLYPH + "give minecraft:paper 2\nuseon 2 65 0\n/roadponeglyph set 3\nuseon 2 65 0\ninv\n");
		assertTrue(out.contains("[actionbar] (RED) This Road Poneglyph has no assigned inscription."), out);
		assertTrue(out.contains("[actionbar] (GOLD) You carefully copy the ancient inscription."), out);
		assertTrue(out.contains("0*: minecraft:paper x1") && out.contains("1: meito:road_poneglyph_rubbing x1 \"Road Poneglyph Rubbing 3\""), out);
	}

	@Test
	void readingDependsOnSkillAndInscriptionAndSurvivesDeathAndTheEndsExit() throws Exception {
		// The steps run in order: a try before learning, learning, a poneglyph with no
		// inscription, then inscription 2 read after a death and again after leaving the End, so
		// the skill must survive both.
		String out = HostRun.run(dir, PONEGLYPH + "useon 2 65 0\ngive meito:ancient_manuscript\nuse\nuseon 2 65 0\n"
				+ "/roadponeglyph set 2\ndie\nuseon 2 65 0\nendexit\nuseon 2 65 0\n");
		assertTrue(out.contains("[actionbar] (GRAY) The ancient writing is impossible to decipher..."), out);
		assertTrue(out.contains("[actionbar] (YELLOW) You understand the writing, but this Poneglyph has no importance"), out);
		assertTrue(out.contains("died and respawned"), out);
		assertTrue(out.contains("[chat] (GOLD) Road Poneglyph 2\n[chat] (GRAY) The ancient text describes one of four locations"), out);
		assertTrue(out.substring(out.indexOf("left the End")).contains("[chat] (GOLD) Road Poneglyph 2"), out);
		// The reading click must be reported as cancelled with the result SUCCESS.
		assertTrue(out.contains("Right-clicked 2, 65, 0: cancelled, SUCCESS"), out);
	}

	@Test
	void theOffHandClickIsLeftAlone() {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		DedicatedServer server = new DedicatedServer(new File(dir, "world"), 0L, new PrintStream(printed));
		ServerPlayer player = server.login("Player");
		server.m_129783_().m_7731_(new BlockPos(2, 65, 0), ModRegistry.ROAD_PONEGLYPH.m_49966_(), 3);
		// Only the hand differs from the scripted main-hand clicks; the handler must leave the
		// event uncancelled and print nothing.
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, new BlockPos(2, 65, 0));
		RoadPoneglyphEvents.onRightClickBlock(event);
		assertFalse(event.isCanceled());
		assertEquals("", printed.toString());
	}

	@Test
	void rubbingsAreNamedAndDescribedByInscription() throws Exception {
		// The only paper is used up by the copy. The copied rubbing must read as inscription 4 of
		// 4, and the given rubbing, which has no inscription, as unknown.
		String out = HostRun.run(dir, PONEGLYPH + "/roadponeglyph set 4\ngive minecraft:paper\nuseon 2 65 0\ntooltip 0\n"
				+ "give meito:road_poneglyph_rubbing\ntooltip 1\n");
		assertTrue(out.contains("[tooltip] Road Poneglyph Rubbing 4\n[tooltip] (GRAY) A copy of an ancient inscription.\n"
				+ "[tooltip] (RED) Inscription: 4 / 4"), out);
		assertTrue(out.contains("[tooltip] Road Poneglyph Rubbing\n[tooltip] (GRAY) A copy of an ancient inscription.\n"
				+ "[tooltip] (DARK_GRAY) Unknown inscription"), out);
	}

	@Test
	void theCommandWorksOnTheLookedAtPoneglyphForOperators() throws Exception {
		// Goes through set, get, an out-of-range set, clear, get on stone and then on air, listing
		// and locate, and finally listing again after op 0, which must end the output with an
		// unknown-command line.
		String out = HostRun.run(dir, PONEGLYPH + "/roadponeglyph set 1\n/roadponeglyph get\n/roadponeglyph set 5\n/roadponeglyph clear\n"
				+ "/roadponeglyph get\nsetblock 2 65 0 minecraft:stone\n/roadponeglyph get\nlook 2 80 0\n/roadponeglyph get\n"
				+ "/roadponeglyph locations\n/roadponeglyph locate 2\nop 0\n/roadponeglyph locations\n");
		assertTrue(out.contains("[chat] (GREEN) Assigned Road Poneglyph inscription 1 at 2, 65, 0\n[chat] Road Poneglyph inscription: 1"), out);
		// Inscriptions run only up to 4, so set 5 is refused with this argument error before the
		// command runs.
		assertTrue(out.contains("Integer must not be more than 4, found 5"), out);
		assertTrue(out.contains("Removed the Road Poneglyph inscription assignment.\n[chat] This Road Poneglyph has no assigned inscription."), out);
		assertTrue(out.contains("[chat] (RED) The targeted block is not a Road Poneglyph.") && out.contains("[chat] (RED) Look at a Road Poneglyph block."), out);
		assertEquals(4, HostRun.numbers(out, "Poneglyph (\\d) \\| X: (-?\\d+) Z: (-?\\d+) \\| Generated: false").size(), out);
		// The groups are 2, x and z, so second[1] and second[2] are the coordinates that locate 2
		// must report.
		int[] second = HostRun.numbers(out, "Poneglyph (2) \\| X: (-?\\d+) Z: (-?\\d+)").get(0);
		assertTrue(out.contains("Road Poneglyph 2 is located near X: " + second[1] + ", Z: " + second[2]), out);
		assertTrue(out.endsWith("[chat] (RED) Unknown command at position 0: <--[HERE]\nStopped\n"), out);
	}

	@Test
	void endlessSeaLocationsListsTheIslandsForOperators() throws Exception {
		// Only the run before op 1 may list the sites: the counts must be exactly 4 lodestars and
		// 1 Laugh Tale, and at level 1 the command is unknown.
		String out = HostRun.run(dir, "/endlesssea locations\nop 1\n/endlesssea locations\n");
		assertEquals(4, HostRun.numbers(out, "\\[chat\\] Lodestar (\\d): X=-?\\d+ Z=-?\\d+ radius=\\d+ variant=\\d").size(), out);
		assertEquals(1, HostRun.numbers(out, "\\[chat\\] Laugh Tale: X=(-?\\d+) Z=-?\\d+ radius=320").size(), out);
		assertTrue(out.contains("Op level: 1\n[chat] (RED) Unknown command"), out);
	}
}
