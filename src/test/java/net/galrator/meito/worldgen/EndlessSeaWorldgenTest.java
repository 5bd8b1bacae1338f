/*
 * Runs the host on a small configured sea and checks terrain columns, structure starts and the
 * Laugh Tale claim. sites writes the config and reads the five sites from /endlesssea locations:
 * indexes 0 to 3 are the lodestars and 4 is Laugh Tale. column and oceanFloor pick out the first
 * matching column line and its OCEAN_FLOOR height. Later runs in the same folder reuse that config
 * and world.
 */
package net.galrator.meito.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;

/** Terrain, structure rules and the Laugh Tale discovery on a small sea: the start radius at 1000, the islands close beyond it. */
class EndlessSeaWorldgenTest {
	private static final String CONFIG = "[worldgen]\nendlessSeaStartRadius = 1000\ntransitionWidth = 200\n"
			+ "[lodestar]\nminDistanceBeyondSea = 600\nmaxDistanceBeyondSea = 700\n[laughTale]\nminDistanceBeyondSea = 1500\nmaxDistanceBeyondSea = 1600\n";

	@TempDir
	File dir;

	/** The lodestars' and Laugh Tale's x, z, radius. */
	private List<int[]> sites(File run) throws Exception {
		HostRun.config(run, CONFIG);
		return HostRun.numbers(HostRun.run(run, "/endlesssea locations\n"), "X=(-?\\d+) Z=(-?\\d+) radius=(\\d+)");
	}

	private static String column(String out, int x, int z) {
		Matcher line = Pattern.compile("Column " + x + ", " + z + ": .*").matcher(out);
		assertTrue(line.find(), out);
		return line.group();
	}

	private static int oceanFloor(String column) {
		return HostRun.numbers(column, "OCEAN_FLOOR (-?\\d+)").get(0)[0];
	}

	@Test
	void beyondTheRadiusTheSeaFloorSinksAndTheIslandsRise() throws Exception {
		List<int[]> sites = sites(dir);
		// Four columns: the origin, 1400 east, the centre of lodestar 0 and the centre of Laugh
		// Tale, run once with the sea on and once, in another folder, with it off.
		String script = "column 0 0\ncolumn 1400 0\ncolumn " + sites.get(0)[0] + " " + sites.get(0)[1] + "\ncolumn " + sites.get(4)[0] + " " + sites.get(4)[1] + "\n";
		String sea = HostRun.run(dir, script);
		File off = new File(dir, "off");
		HostRun.config(off, CONFIG.replace("transitionWidth = 200\n", "transitionWidth = 200\nendlessSeaEnabled = false\n"));
		String plain = HostRun.run(off, script);
		// Inside the start radius the column must be unchanged; at 1400 the surface must be water
		// at 63 over a floor at 30, give or take 5.
		assertEquals(column(plain, 0, 0), column(sea, 0, 0));
		assertTrue(column(sea, 1400, 0).contains("WORLD_SURFACE 63 minecraft:water"), sea);
		assertTrue(Math.abs(oceanFloor(column(sea, 1400, 0)) - 30) <= 5, sea);
		assertNotEquals(column(plain, 1400, 0), column(sea, 1400, 0));
		int lodestar = oceanFloor(column(sea, sites.get(0)[0], sites.get(0)[1]));
		// Islands rise above sea level 63, Laugh Tale higher than the lodestar, and the lodestar
		// stands above the plain terrain at the same spot.
		assertTrue(lodestar > 63 && oceanFloor(column(sea, sites.get(4)[0], sites.get(4)[1])) > lodestar, sea);
		assertTrue(oceanFloor(column(plain, sites.get(0)[0], sites.get(0)[1])) < lodestar, plain);
	}

	@Test
	void beyondTheRadiusOnlyOceanStructuresStartAndNoneOnALodestar() throws Exception {
		int[] lodestar = sites(dir).get(0);
		String out = HostRun.run(dir, "structures\ntp 1400 0\nstructures\ntp " + lodestar[0] + " " + lodestar[1] + "\nstructures\n");
		// Splitting on the teleport line gives three parts: before the first tp, at 1400, and at
		// the lodestar.
		String[] parts = out.split("Teleported to ");
		assertTrue(parts[0].contains("minecraft:pillager_outpost at "), parts[0]);
		Set<String> ocean = Set.of("minecraft:shipwreck", "minecraft:monument", "mineminenomi:pirate/small_ship");
		Matcher start = Pattern.compile("(\\S+) at (-?\\d+), (-?\\d+)").matcher(parts[1] + parts[2]);
		int starts = 0;
		while (start.find()) {
			starts++;
			assertTrue(ocean.contains(start.group(1)), start.group());
			double distance = Math.hypot(Integer.parseInt(start.group(2)) - lodestar[0], Integer.parseInt(start.group(3)) - lodestar[1]);
			// Every start past the radius must be one of the three ocean structures and lie more
			// than the island radius plus 128 from the lodestar's centre.
			assertTrue(distance > lodestar[2] + 128, start.group());
		}
		assertTrue(starts > 0, out);
	}

	@Test
	void theFirstPlayerOnDryGroundOnLaughTaleClaimsTheOnePieceOnce() throws Exception {
		List<int[]> sites = sites(dir);
		int x = sites.get(4)[0];
		int z = sites.get(4)[1];
		// First 300 blocks east of the Laugh Tale centre at y 62, which must be water, then a
		// lodestar, then the centre; the claim must appear only after the last wait.
		String out = HostRun.run(dir, "tp " + (x + 300) + " 62 " + z + "\ntick 20\ntp " + sites.get(0)[0] + " " + sites.get(0)[1]
				+ "\ntick 20\ntp " + x + " " + z + "\ntick 40\ninv\n");
		assertTrue(out.contains(", in water\nTicked 20"), out);
		// The split count equals the number of broadcasts because more output follows the phrase;
		// exactly one is allowed.
		assertEquals(1, out.split("THE ONE PIECE HAS BEEN FOUND!").length - 1, out);
		assertTrue(out.contains("[broadcast] (GOLD,BOLD) THE ONE PIECE HAS BEEN FOUND!\n"
				+ "[broadcast] (YELLOW) Player has reached Laugh Tale and claimed the One Piece!\nTicked 40"), out);
		assertTrue(out.contains("0*: meito:one_piece x1"), out);
		// A second player in the same world stands on the ground at the centre and gets nothing,
		// so the One Piece is claimed only once.
		String second = HostRun.run(dir, "tp " + x + " " + z + "\ntick 20\ninv\n", "--player", "Alex");
		assertTrue(second.contains("on the ground\nTicked 20") && second.contains("Inventory is empty"), second);
	}
}
