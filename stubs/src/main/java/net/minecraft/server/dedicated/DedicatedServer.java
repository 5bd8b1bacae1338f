// Stand-in for Minecraft's DedicatedServer: loads the mod and its config, starts the world, logs one player in and runs the console.
package net.minecraft.server.dedicated;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class DedicatedServer extends MinecraftServer {
	private int opLevel = 4;

	public DedicatedServer(File worldFolder, long seed, PrintStream out) { super(worldFolder, seed, out); }

	public int getOpLevel() { return opLevel; }

	public void setOpLevel(int opLevel) { this.opLevel = opLevel; }

	public static void run(File runFolder, String[] args, InputStream in, PrintStream out) throws Exception {
		long seed = 0;
		String world = "world";
		String name = "Player";
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--seed" -> seed = Long.parseLong(args[i + 1]);
				case "--world" -> world = args[i + 1];
				case "--player" -> name = args[i + 1];
				default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
			}
		}
		ModLoader.load();
		for (ModConfig config : ModLoadingContext.get().getConfigs()) {
			config.spec().load(new File(runFolder, "config/" + config.fileName()).toPath());
		}
		File worldFolder = new File(world).isAbsolute() ? new File(world) : new File(runFolder, world);
		DedicatedServer server = new DedicatedServer(worldFolder, seed, out);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
		ServerPlayer player = server.login(name);
		out.println("Started: seed " + seed + ", world " + worldFolder + ", " + name + " at " + player.m_20183_().m_123344_());
		ServerConsole console = new ServerConsole(server, player);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line = reader.readLine(); line != null && console.run(line.trim()); line = reader.readLine()) {}
		// ServerStoppedEvent handlers run here before the levels are saved; in Forge that event
		// follows the server's final save.
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
		server.saveAll();
		out.println("Stopped");
	}

	/** A player with the offline UUID of the name, on the surface at 0, 0 of the overworld. */
	public ServerPlayer login(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerLevel overworld = m_129783_();
		ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(uuid, name));
		m_6846_().getPlayers().add(player);
		moveTo(player, overworld, 0.5, Double.NaN, 0.5);
		return player;
	}

	/** Puts the player in the level at the position (y NaN: on the surface), and generates the chunks it now has loaded. */
	public void moveTo(ServerPlayer player, ServerLevel level, double x, double y, double z) {
		((ServerLevel) player.m_9236_()).m_6907_().remove(player);
		player.setLevel(level);
		level.m_6907_().add(player);
		int chunkX = (int) Math.floor(x) >> 4;
		int chunkZ = (int) Math.floor(z) >> 4;
		for (int cx = chunkX - ServerLevel.LOADED_RADIUS; cx <= chunkX + ServerLevel.LOADED_RADIUS; cx++) {
			for (int cz = chunkZ - ServerLevel.LOADED_RADIUS; cz <= chunkZ + ServerLevel.LOADED_RADIUS; cz++) { level.getChunk(cx, cz); }
		}
		player.setPos(x, Double.isNaN(y) ? level.getChunk(chunkX, chunkZ).m_5885_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z)) + 1 : y, z);
	}
}
