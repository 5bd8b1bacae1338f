// Stand-in for Minecraft's Language: the en_us strings the host read from assets/*/lang/en_us.json.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	private Language() {}

	public static void putAll(Map<String, String> strings) { STRINGS.putAll(strings); }

	/** The key itself when there is no text for it, as the game shows. */
	public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
