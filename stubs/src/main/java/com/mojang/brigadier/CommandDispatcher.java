// Stand-in for Brigadier's CommandDispatcher: registers literal roots, runs a space-separated line (no suggestions/redirects/usage).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

	// Walks the tree word by word; a child whose requirement fails for the source is invisible.
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new LinkedHashMap<>();
		List<ArgumentBuilder<S, ?>> children = roots;
		ArgumentBuilder<S, ?> node = null;
		while (true) {
			int start = reader.getCursor();
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = null;
			int errors = 0;
			// Children are tried in registration order and the first one that parses wins.
			// Brigadier itself parses every relevant child, trying literals before arguments, and
			// keeps the best parse.
			for (ArgumentBuilder<S, ?> child : children) {
				if (!child.getRequirement().test(source)) continue;
				reader.setCursor(start);
				if (child instanceof LiteralArgumentBuilder<?> literal) {
					if (literal.getLiteral().equals(reader.readUnquotedString())) { next = child; break; }
				} else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
					try {
						Object value = argument.getType().parse(reader);
						if (reader.canRead() && reader.peek() != ' ')
							throw new CommandSyntaxException(
									() -> "Expected whitespace to end one argument, but found trailing data",
									input, reader.getCursor());
						arguments.put(argument.getName(), value);
						next = child;
						break;
					} catch (CommandSyntaxException e) {
						error = e;
						errors++;
					}
				}
			}
			if (next == null) {
				if (errors == 1) throw error;
				String text = node == null ? "Unknown command" : "Incorrect argument for command";
				throw new CommandSyntaxException(() -> text, input, start);
			}
			node = next;
			children = node.getArguments();
			if (!reader.canRead()) break;
			reader.skip();
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException(() -> "Unknown command", input, reader.getCursor());
		return node.getCommand().run(new CommandContext<>(source, input, arguments));
	}
}
