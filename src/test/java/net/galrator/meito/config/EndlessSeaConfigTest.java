/*
 * Writes a config into the run folder and checks, through /endlesssea locations, that lodestar
 * distance and radius follow it.
 */
package net.galrator.meito.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;

class EndlessSeaConfigTest {
	@Test
	void valuesComeFromTheFileAndOutOfRangeOnesFallBack(@TempDir File dir) throws Exception {
		// With the minimum and maximum distance both 100 and the start radius 1000, each of the 4
		// lodestars must lie 1100 blocks from the origin, give or take 1, and each radius must be
		// exactly 125.
		HostRun.config(dir, "[worldgen]\nendlessSeaStartRadius = 1000\ntransitionWidth = 0\n"
				+ "[lodestar]\nminDistanceBeyondSea = 100\nmaxDistanceBeyondSea = 100\nminIslandRadius = 5\nmaxIslandRadius = 125\n");
		String out = HostRun.run(dir, "/endlesssea locations\n");
		List<int[]> lodestars = HostRun.numbers(out, "Lodestar \\d: X=(-?\\d+) Z=(-?\\d+) radius=(\\d+)");
		assertEquals(4, lodestars.size(), out);
		for (int[] site : lodestars) {
			assertEquals(1100.0, Math.hypot(site[0], site[1]), 1.0);
			assertEquals(125, site[2]);
		}
	}
}
