/*
 * Each test runs its own host script in a fresh temporary folder and checks the printed inventory,
 * craft results, loot counts or tab line.
 */
package net.galrator.meito.recipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;

/** The chart recipe, the manuscript loot and the creative tab, read from the mod's data. */
class DataTest {
	@TempDir
	File dir;

	@Test
	void theFourDifferentRubbingsCraftTheChartAndNothingElseDoes() throws Exception {
		StringBuilder script = new StringBuilder("setblock 2 65 0 mineminenomi:road_poneglyph\nlook 2 65 0\ngive minecraft:paper 5\n");
		// Five copies, the last one repeating inscription 1. The fifth copy uses the last sheet of
		// paper and frees slot 0, so that rubbing lands there while slots 1 to 4 hold inscriptions
		// 1 to 4; the paper and the blank rubbing given next take slots 5 and 6.
		for (int inscription : new int[] {1, 2, 3, 4, 1}) {
			script.append("/roadponeglyph set ").append(inscription).append("\nuseon 2 65 0\n");
		}
		// Each craft names nine grid cells by inventory slot, with - for an empty cell. Four grids
		// must be refused: a duplicate 1 alongside all four, only three, the four plus paper, and
		// three plus the blank rubbing. The four spread over scattered cells must craft the chart,
		// so placement does not matter.
		script.append("give minecraft:paper\ngive meito:road_poneglyph_rubbing\ninv\ncraft 0 1 2 3 4 - - - -\ncraft 1 2 3 - - - - - -\n"
				+ "craft 1 2 3 4 5 - - - -\ncraft 1 2 3 6 - - - - -\ncraft - 4 - 3 - 2 - 1 -\ntooltip 1\n");
		String out = HostRun.run(dir, script.toString());
		assertTrue(out.contains("0*: meito:road_poneglyph_rubbing x1 \"Road Poneglyph Rubbing 1\"\n1: meito:road_poneglyph_rubbing x1 \"Road Poneglyph Rubbing 1\""), out);
		assertTrue(out.contains("Nothing crafted\nNothing crafted\nNothing crafted\nNothing crafted\n"
				+ "Crafted meito:laugh_tale_chart x1 \"Laugh Tale Chart\" by meito:laugh_tale_chart\n"
				+ "[tooltip] Laugh Tale Chart\n[tooltip] (GRAY) Four ancient inscriptions, deciphered as one."), out);
	}

	@Test
	void manuscriptsTurnUpInTheListedChestsOnly() throws Exception {
		String out = HostRun.run(dir, "loot minecraft:chests/stronghold_library 2000\nloot minecraft:chests/simple_dungeon 500\n");
		int manuscripts = HostRun.numbers(out, "stronghold_library: \\{meito:ancient_manuscript=(\\d+)}").get(0)[0];
		// 200 to 280 manuscripts in 2000 rolls is 10% to 14%.
		assertTrue(manuscripts > 200 && manuscripts < 280, out);
		assertTrue(out.contains("500 rolls of minecraft:chests/simple_dungeon: {}"), out);
	}

	@Test
	void theCreativeTabListsTheFourItemsUnderTheOnePiece() throws Exception {
		String out = HostRun.run(dir, "tabs\n");
		// The second printed line must match exactly, item order included.
		assertEquals("meito:endgame_no_mi: \"Endgame No Mi\", icon meito:one_piece x1 \"One Piece\", items [meito:one_piece x1 \"One Piece\", "
				+ "meito:road_poneglyph_rubbing x1 \"Road Poneglyph Rubbing\", meito:laugh_tale_chart x1 \"Laugh Tale Chart\", "
				+ "meito:ancient_manuscript x1 \"Ancient Manuscript\"]", out.split("\n")[1]);
	}
}
