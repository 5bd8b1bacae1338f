/*
 * Runs the host once to check that meito:laugh_tale_chart can be given and ends up listed in slot
 * 0, while an unknown id is refused with an error line.
 */
package net.galrator.meito;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
	@Test
	void theModsItemsAreRegisteredAndUnknownOnesRefused(@TempDir File dir) throws Exception {
		String out = HostRun.run(dir, "give meito:laugh_tale_chart\ngive meito:no_such_item\ninv\n");
		assertTrue(out.contains("0*: meito:laugh_tale_chart x1"), out);
		assertTrue(out.contains("Unknown item: meito:no_such_item"), out);
	}
}
