// Stand-in for the mineminenomi mod's AbilityHelper: an ability's description lines as text (their translation keys are left out).
package xyz.pixelatedw.mineminenomi.api.helpers;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.network.chat.Component;

public final class AbilityHelper {
	private AbilityHelper() {}

	public static Component[] registerDescriptionText(String modId, String id, Pair<String, ?>[] lines) {
		Component[] text = new Component[lines.length];
		for (int i = 0; i < lines.length; i++) { text[i] = Component.m_237113_(lines[i].getLeft()); }
		return text;
	}
}
