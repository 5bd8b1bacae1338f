// Stand-in for the dedicated server's console: one command a line, acting for the one player (see README, "The console").
package net.minecraft.server.dedicated;

import java.io.PrintStream;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerConsole {
	private final DedicatedServer server;
	private final PrintStream out;
	private ServerPlayer player;

	public ServerConsole(DedicatedServer server, ServerPlayer player) {
		this.server = server;
		this.out = server.out();
		this.player = player;
	}

	/** Runs one line; false after stop. */
	public boolean run(String line) {
		if (line.isEmpty() || line.startsWith("#")) { return true; }
		String[] args = line.split("\\s+");
		try {
			switch (line.startsWith("/") ? "/" : args[0]) {
				case "/" -> command(line.substring(1));
				case "give" -> give(new ResourceLocation(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 1);
				case "select" -> select(Integer.parseInt(args[1]));
				case "inv" -> inventory();
				case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
				case "stop" -> {
					return false;
				}
				default -> out.println("Unknown console command: " + args[0]);
			}
		} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			out.println("Bad arguments for " + args[0] + ": " + e.getMessage());
		}
		return true;
	}

	private void command(String input) {
		try {
			server.getCommands().getDispatcher().execute(input, new CommandSourceStack(server, player, server.getOpLevel()));
		} catch (CommandSyntaxException e) {
			out.println("[chat] (RED) " + e.getMessage());
		} catch (RuntimeException e) {
			out.println("[chat] (RED) An unexpected error occurred trying to execute that command: " + e);
		}
	}

	private void give(ResourceLocation id, int count) {
		if (!BuiltInRegistries.ITEM.containsKey(id)) {
			out.println("Unknown item: " + id);
			return;
		}
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.m_7745_(id), count);
		out.println("Gave " + count + " " + id + " to " + player.m_36316_().getName());
		if (!player.m_36356_(stack)) { player.m_36176_(stack, false); }
	}

	private void select(int slot) {
		if (slot < 0 || slot > 8) { throw new IllegalArgumentException("slot must be 0-8"); }
		player.m_150109_().selected = slot;
		out.println("Selected slot " + slot + ": " + describe(player.m_150109_().getSelected()));
	}

	private void inventory() {
		Inventory inventory = player.m_150109_();
		boolean any = false;
		for (int slot = 0; slot <= 40; slot++) {
			if (slot < 36 || slot == 40) {
				ItemStack stack = inventory.getItem(slot);
				if (!stack.m_41619_()) {
					out.println(slot + (slot == inventory.selected ? "*" : "") + ": " + describe(stack));
					any = true;
				}
			}
		}
		if (!any) { out.println("Inventory is empty"); }
	}

	static String describe(ItemStack stack) {
		return stack.m_41619_() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.m_41720_()) + " x" + stack.getCount()
				+ " \"" + stack.m_41786_().getString() + "\"";
	}

	/** Each tick: every level's tick (START, game time + 1, END), then the player's (START, tick count + 1, END). */
	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (ServerLevel level : server.getAllLevels()) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
				level.tickTime();
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
			}
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			player.f_19797_++;
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		out.println("Ticked " + ticks + " (game time " + server.m_129783_().m_46467_() + ")");
	}
}
