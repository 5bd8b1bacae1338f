/*
 * Builds the Endless Sea layout directly on servers made in the test, with the config loaded once
 * from a path where no file exists. Checks where the lodestars and Laugh Tale fall, that the same
 * seed gives the same sites, that partial saved data is refused, and, through two host runs, that
 * the layout stays with the world.
 */
package net.galrator.meito.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;
import net.galrator.meito.config.EndlessSeaConfig;
import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.MixinHost;

class EndlessSeaLayoutTest {
	@TempDir
	static File dir;

	@BeforeAll
	static void defaults() throws Exception {
		EndlessSeaConfig.SPEC.load(new File(dir, "absent.toml").toPath());
	}

	/**
	 * A fresh world folder per call, so each layout is made from the seed rather than read back
	 * from disk.
	 */
	private static EndlessSeaWorldData layout(String world, long seed) {
		ServerLevel overworld = new MinecraftServer(new File(dir, world), seed, new PrintStream(OutputStream.nullOutputStream())).m_129783_();
		EndlessSeaWorldData data = EndlessSeaWorldData.get(overworld);
		data.initializeIfNeeded(overworld);
		return data;
	}

	@Test
	void fourLodestarsOnePerQuarterBeyondTheSeaAndLaughTaleFurther() {
		EndlessSeaWorldData data = layout("a", 7L);
		double edge = 20_000 + 2_000;
		assertEquals(4, data.lodestars().size());
		for (int i = 0; i < 4; i++) {
			EndlessSeaWorldData.IslandSite site = data.lodestars().get(i);
			double degrees = Math.toDegrees(Math.atan2(site.z, site.x));
			// Angle into quarter i: for i = 1 and a site at 135 degrees, 135 - 90 = 45. Each
			// lodestar must fall 15 to 75 degrees into its own quarter, with 0.1 degree of leeway.
			double intoQuarter = (degrees + 360.0) % 360.0 - 90.0 * i;
			assertTrue(intoQuarter >= 14.9 && intoQuarter <= 75.1, "lodestar " + i + " at " + degrees);
			double distance = Math.hypot(site.x, site.z);
			// Lodestars must lie 500 to 2 000 blocks past the 22 000 edge, Laugh Tale 5 000 to 15
			// 000 past it, each with 1 block of leeway.
			assertTrue(distance >= edge + 500 - 1 && distance <= edge + 2_000 + 1, "distance " + distance);
			assertTrue(site.radius >= 125 && site.radius <= 200);
		}
		double laughTale = Math.hypot(data.laughTale().x, data.laughTale().z);
		assertTrue(laughTale >= edge + 5_000 - 1 && laughTale <= edge + 15_000 + 1, "Laugh Tale at " + laughTale);
		assertEquals(320, data.laughTale().radius);
		// Another folder with the same seed must give the same sites.
		EndlessSeaWorldData again = layout("b", 7L);
		assertEquals(data.laughTale().x, again.laughTale().x);
		assertEquals(data.lodestars().get(2).z, again.lodestars().get(2).z);
	}

	@Test
	void partialDataIsRefusedNotOverwritten() {
		CompoundTag tag = new CompoundTag();
		tag.m_128365_("Lodestar0", new EndlessSeaWorldData.IslandSite(1, 2, 150, 3L, 0).save());
		EndlessSeaWorldData partial = EndlessSeaWorldData.load(tag);
		ServerLevel overworld = new MinecraftServer(new File(dir, "c"), 7L, new PrintStream(OutputStream.nullOutputStream())).m_129783_();
		// initializeIfNeeded must throw on data holding one lodestar and leave the data as loaded,
		// not complete it.
		assertThrows(IllegalStateException.class, () -> partial.initializeIfNeeded(overworld));
		assertEquals(1, partial.lodestars().size());
	}

	@Test
	void theLayoutIsSavedWithTheWorldAndTheSnapshotGoesAtStop(@TempDir File run) throws Exception {
		String first = HostRun.run(run, "/endlesssea locations\n", "--seed", "1");
		// The same run folder with a different seed must print the same five sites, so they are
		// read from the saved world.
		String second = HostRun.run(run, "/endlesssea locations\n", "--seed", "2");
		String sites = "X=(-?\\d+) Z=(-?\\d+)";
		List<String> saved = HostRun.numbers(first, sites).stream().map(Arrays::toString).toList();
		assertEquals(5, saved.size(), first);
		assertEquals(saved, HostRun.numbers(second, sites).stream().map(Arrays::toString).toList());
		// EndlessSeaRuntime is reached by name through the host loader to read the copy the host
		// used; null means its snapshot was dropped at stop.
		assertNull(Class.forName(EndlessSeaRuntime.class.getName(), true, MixinHost.loader()).getMethod("getSnapshot").invoke(null));
	}
}
