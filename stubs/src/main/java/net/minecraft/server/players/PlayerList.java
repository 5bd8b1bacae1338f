// Stand-in for Minecraft's PlayerList: the online players and broadcasts to all of them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public List<ServerPlayer> getPlayers() { return players; }

	/** Printed once for the console and every player. */
	public void m_240416_(Component message, boolean overlay) { server.out().println("[broadcast] " + message); }
}
