// Stand-in for Minecraft's MinecraftServer: the overworld and the nether, the players, the command dispatcher and the world folder (networking is left out).
package net.minecraft.server;

import java.io.File;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MinecraftServer {
	private final PrintStream out;
	private final File worldFolder;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final StructureTemplateManager structureManager = new StructureTemplateManager();
	private final Commands commands = new Commands();

	public MinecraftServer(File worldFolder, long seed, PrintStream out) {
		this.worldFolder = worldFolder;
		this.out = out;
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, seed, new NoiseBasedChunkGenerator(seed, false),
				-64, 320, NoiseBasedChunkGenerator.SEA_LEVEL, new File(worldFolder, "data")));
		// Only these two levels exist, so m_129880_ gives null for the end, unlike Minecraft's
		// server, which also loads the end.
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, seed, new NoiseBasedChunkGenerator(seed, true),
				0, 256, 32, new File(worldFolder, "DIM-1/data")));
	}

	public PrintStream out() { return out; }

	public final ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

	public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

	public PlayerList m_6846_() { return playerList; }

	public StructureTemplateManager getStructureManager() { return structureManager; }

	public Commands getCommands() { return commands; }

	public File getWorldFolder() { return worldFolder; }

	public void saveAll() { levels.values().forEach(level -> level.m_8895_().save()); }
}
