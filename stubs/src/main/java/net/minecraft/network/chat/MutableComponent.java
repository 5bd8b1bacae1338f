// Stand-in for Minecraft's MutableComponent: text (literal, or translated through Language) with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<ChatFormatting> style = new ArrayList<>();

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		style.add(format);
		return this;
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		style.addAll(List.of(formats));
		return this;
	}

	public List<ChatFormatting> getStyle() { return style; }

	@Override
	public String getString() {
		if (literal != null) { return literal; }
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) { shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]); }
		String text = Language.getOrDefault(key);
		try {
			// String.format here fills any Java specifier such as %d; Minecraft fills only %s and
			// %n$s and shows other text unformatted.
			return String.format(text, shown);
		} catch (java.util.IllegalFormatException e) {
			return text;
		}
	}

	/** As the host prints it: "(GOLD,BOLD) text", or the text alone without formatting. */
	@Override
	public String toString() {
		return style.isEmpty() ? getString()
				: "(" + style.stream().map(Enum::name).collect(Collectors.joining(",")) + ") " + getString();
	}
}
