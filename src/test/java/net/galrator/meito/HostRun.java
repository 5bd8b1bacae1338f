/*
 * Test helpers that run the server host inside the test JVM, with a script fed in as console
 * input, and capture everything it prints. Tests write the mod's TOML with config before calling
 * run, then use numbers to pull integers out of the returned text by regex.
 */
package net.galrator.meito;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.Main;

/** Runs the host in-process, as its start does, on console lines; returns what it printed. */
public final class HostRun {
	private HostRun() {
	}

	public static String run(File runFolder, String script, String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The script goes in as UTF-8 bytes and the output is gathered in memory with autoflush
		// on; the text is only returned once Main.run itself has returned.
		Main.run(runFolder, args, new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)),
				new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	public static void config(File runFolder, String toml) throws IOException {
		File file = new File(runFolder, "config/endgame-no-mi-endless-sea.toml");
		file.getParentFile().mkdirs();
		// Replaces any config written earlier into the same run folder; the result of mkdirs is
		// not checked.
		Files.writeString(file.toPath(), toml);
	}

	/** The integers of every printed line matching the pattern, one array a line. */
	public static List<int[]> numbers(String output, String pattern) {
		List<int[]> found = new ArrayList<>();
		// find matches anywhere in the text, not whole lines only. Each capturing group is parsed
		// with Integer.parseInt, so a non-numeric group, or one that took no part in the match,
		// throws NumberFormatException. Example: X=(-?\d+) Z=(-?\d+) on "X=5 Z=-3" gives [5, -3].
		Matcher line = Pattern.compile(pattern).matcher(output);
		while (line.find()) {
			int[] values = new int[line.groupCount()];
			for (int i = 0; i < values.length; i++) {
				values[i] = Integer.parseInt(line.group(i + 1));
			}
			found.add(values);
		}
		return found;
	}
}
