// Stand-in for Minecraft's CommandSourceStack: a player running a command at a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerPlayer player;
	private final int permissionLevel;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
		this.server = server;
		this.player = player;
		this.permissionLevel = permissionLevel;
	}

	public boolean m_6761_(int level) { return permissionLevel >= level; }

	public MinecraftServer m_81377_() { return server; }

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null) { throw new CommandSyntaxException(Component.m_237113_("A player is required to run this command here")); }
		return player;
	}

	/**
	 * Ignores allowLogging and just prints, whereas Minecraft messages the source, and operators
	 * too when allowLogging holds.
	 */
	public void m_288197_(Supplier<Component> message, boolean allowLogging) { server.out().println("[chat] " + message.get()); }

	public void m_81352_(Component message) { server.out().println("[chat] (RED) " + message.getString()); }
}
