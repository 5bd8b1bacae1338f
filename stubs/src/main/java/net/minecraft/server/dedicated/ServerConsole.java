// Stand-in for the dedicated server's console: one command a line, acting for the one player (see README, "The console").
package net.minecraft.server.dedicated;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class ServerConsole {
	private final DedicatedServer server;
	private final PrintStream out;
	private ServerPlayer player;
	private final Map<AbilityCore<?>, Ability> abilities = new HashMap<>();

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
				case "use" -> use();
				case "useon" -> useOn(pos(args, 1));
				case "look" -> look(pos(args, 1));
				case "setblock" -> setBlock(pos(args, 1), new ResourceLocation(args[4]));
				case "block" -> out.println(pos(args, 1).m_123344_() + ": " + player.m_9236_().m_8055_(pos(args, 1)));
				case "tooltip" -> tooltip(player.m_150109_().getItem(Integer.parseInt(args[1])));
				case "die", "endexit" -> die(args[0].equals("die"));
				case "tp" -> teleport(args);
				case "column" -> column(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
				case "structures" -> structures();
				case "craft" -> craft(args);
				case "loot" -> loot(new ResourceLocation(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 1);
				case "tabs" -> BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(tab -> out.println(tab.getKey() + ": \""
						+ tab.getValue().getDisplayName().getString() + "\", icon " + describe(tab.getValue().getIconItem()) + ", items "
						+ tab.getValue().getDisplayItems().stream().map(ServerConsole::describe).toList()));
				case "doriki" -> {
					EntityStatsCapability.get(player).orElse(null).setDoriki(Double.parseDouble(args[1]));
					out.println("Doriki: " + args[1]);
				}
				case "attack" -> {
					Zombie mob = new Zombie(player.m_9236_());
					Entity direct = args.length > 1 && args[1].equals("arrow") ? new Arrow(player.m_9236_()) : player;
					MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(player, direct)));
					out.println("Killed a zombie " + (direct == player ? "with " + describe(player.m_21205_()) : "by an arrow"));
				}
				case "ability" -> ability(args[1]);
				case "cartography" -> cartography(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
				case "gamemode" -> {
					if (!List.of("survival", "creative", "spectator").contains(args[1])) {
						throw new IllegalArgumentException("survival, creative or spectator");
					}
					player.setGameMode(args[1]);
					out.println("Game mode: " + args[1]);
				}
				case "op" -> {
					server.setOpLevel(Math.max(0, Math.min(4, Integer.parseInt(args[1]))));
					out.println("Op level: " + server.getOpLevel());
				}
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

	private static BlockPos pos(String[] args, int from) {
		return new BlockPos(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
	}

	/** The held item's use in the air; what it returns stays in the hand. */
	private void use() {
		String held = describe(player.m_21205_());
		// Item.use is called directly here. The server's own item use first returns early while
		// the item is on cooldown, then posts PlayerInteractEvent.RightClickItem and skips the
		// item when that event is cancelled.
		InteractionResultHolder<ItemStack> result = player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
		player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
		out.println("Used " + held + ": " + result.getResult());
	}

	/** A right-click on the block: the main hand's event, then the off hand's unless the first was cancelled. */
	private void useOn(BlockPos pos) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
		if (!MinecraftForge.EVENT_BUS.post(event)) {
			event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pos);
			MinecraftForge.EVENT_BUS.post(event);
		}
		out.println("Right-clicked " + pos.m_123344_() + (event.isCanceled() ? ": cancelled, " + event.getCancellationResult() : ": not cancelled"));
	}

	private void look(BlockPos pos) {
		player.lookAt(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
		HitResult hit = player.m_19907_(8.0, 0.0F, false);
		out.println(hit.m_6662_() == HitResult.Type.BLOCK ? "Looking at " + ((BlockHitResult) hit).m_82425_().m_123344_() + ": "
				+ player.m_9236_().m_8055_(((BlockHitResult) hit).m_82425_()) : "Looking at nothing");
	}

	private void setBlock(BlockPos pos, ResourceLocation id) {
		if (!BuiltInRegistries.f_256975_.containsKey(id)) {
			out.println("Unknown block: " + id);
			return;
		}
		player.m_284548_().m_7731_(pos, BuiltInRegistries.f_256975_.m_7745_(id).m_49966_(), 3);
		out.println("Set " + pos.m_123344_() + " to " + id);
	}

	/** The name, the item's own lines, then what ItemTooltipEvent adds. */
	private void tooltip(ItemStack stack) {
		List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
		// Only the name and the item's appendHoverText lines come before the event here;
		// ItemStack.getTooltipLines would also add lines such as enchantments and attribute
		// modifiers.
		stack.m_41720_().m_7373_(stack, player.m_9236_(), lines, TooltipFlag.NORMAL);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, player, lines));
		lines.forEach(line -> out.println("[tooltip] " + line));
	}

	/** Death, or the End's exit portal: a new player object respawns at the world spawn, and PlayerEvent.Clone carries the old one. */
	private void die(boolean wasDeath) {
		ServerPlayer old = player;
		server.m_6846_().getPlayers().remove(old);
		((ServerLevel) old.m_9236_()).m_6907_().remove(old);
		player = server.login(old.m_36316_().getName());
		player.setGameMode(old.getGameMode());
		// Only Clone is posted here. Minecraft's respawn also copies data from the old player
		// (restoreFrom) and then posts PlayerEvent.PlayerRespawnEvent, and neither happens here.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
		out.println(old.m_36316_().getName() + (wasDeath ? " died" : " left the End") + " and respawned at " + player.m_20183_().m_123344_());
	}

	/** tp x z: onto the surface; tp x y z [dimension]. */
	private void teleport(String[] args) {
		ServerLevel level = args.length > 4 ? server.m_129880_(ResourceKey.create(Registries.DIMENSION, new ResourceLocation(args[4]))) : player.m_284548_();
		if (level == null) {
			out.println("Unknown dimension: " + args[4]);
			return;
		}
		double x = Integer.parseInt(args[1]) + 0.5;
		double z = Integer.parseInt(args[args.length > 3 ? 3 : 2]) + 0.5;
		server.moveTo(player, level, x, args.length > 3 ? Integer.parseInt(args[2]) : Double.NaN, z);
		out.println("Teleported to " + player.m_20183_().m_123344_() + " in " + level.m_46472_().m_135782_()
				+ (player.m_20096_() ? ", on the ground" : "") + (player.m_20069_() ? ", in water" : ""));
	}

	/** The heights (the top block of each kind) and top blocks of one column. */
	private void column(int x, int z) {
		ChunkAccess chunk = player.m_284548_().getChunk(x >> 4, z >> 4);
		StringBuilder line = new StringBuilder("Column " + x + ", " + z + ":");
		for (Heightmap.Types type : List.of(Heightmap.Types.WORLD_SURFACE, Heightmap.Types.OCEAN_FLOOR, Heightmap.Types.MOTION_BLOCKING)) {
			int y = chunk.m_5885_(type, x, z);
			line.append(" ").append(type).append(" ").append(y).append(" ").append(chunk.m_8055_(new BlockPos(x, y, z)));
		}
		out.println(line + ", biome " + player.m_284548_().m_204166_(new BlockPos(x, 64, z)));
	}

	/** The structure starts in the player's loaded chunks. */
	private void structures() {
		for (ChunkAccess chunk : player.m_284548_().generatedChunks()) {
			if (player.m_284548_().m_7232_(chunk.m_7697_().x, chunk.m_7697_().z)) {
				chunk.getStructureStarts().forEach(id -> out.println(id + " at " + chunk.m_7697_().m_151390_() + ", " + chunk.m_7697_().m_151393_()));
			}
		}
	}

	/** Uses the ability, unlocking it first when its unlock check passes; refused while it cools down. */
	private void ability(String id) {
		AbilityCore<?> core = ModRegistry.ABILITY_REGISTRY.entrySet().stream().filter(entry -> entry.getKey().m_135815_().equals(id))
				.map(Map.Entry::getValue).findFirst().orElse(null);
		if (core == null) {
			out.println("Unknown ability: " + id);
		} else if (!abilities.containsKey(core) && !core.canUnlock(player)) {
			out.println("Cannot unlock " + core.getName());
		} else {
			if (!abilities.containsKey(core)) {
				abilities.put(core, (Ability) core.createAbility());
				out.println("Unlocked " + core.getName());
			}
			Ability ability = abilities.get(core);
			if (ability.getCooldownComponent().isOnCooldown()) {
				out.println(core.getName() + " is cooling down: " + ability.getCooldownComponent().getTicksLeft() + " ticks left");
			} else {
				ability.use(player);
			}
		}
	}

	/** A 3 x 3 grid filled row by row from inventory slots ("-" for none); the first recipe that matches and fits crafts. */
	private void craft(String[] args) {
		CraftingContainer grid = new CraftingContainer(3, 3);
		for (int i = 0; i < 9; i++) {
			if (!args[i + 1].equals("-")) {
				ItemStack one = player.m_150109_().getItem(Integer.parseInt(args[i + 1])).copy();
				one.setCount(1);
				grid.m_6836_(i, one);
			}
		}
		for (Recipe<?> recipe : ModLoader.RECIPES) {
			if (recipe.m_5818_(grid, player.m_9236_()) && recipe.m_8004_(3, 3)) {
				ItemStack result = recipe.m_5874_(grid, RegistryAccess.EMPTY);
				// Each used stack only shrinks by one. Minecraft's crafting result slot also hands
				// back the recipe's remaining items, such as the empty bucket left from a milk
				// bucket.
				for (int i = 0; i < 9; i++) {
					if (!args[i + 1].equals("-")) {
						player.m_150109_().getItem(Integer.parseInt(args[i + 1])).m_41774_(1);
					}
				}
				out.println("Crafted " + describe(result) + " by " + recipe.getId());
				if (!player.m_36356_(result)) {
					player.m_36176_(result, false);
				}
				return;
			}
		}
		out.println("Nothing crafted");
	}

	/** What the global loot modifiers add to that many rolls of the table's chests. */
	private void loot(ResourceLocation table, int rolls) {
		RandomSource random = RandomSource.m_216335_(player.m_284548_().m_7328_());
		Map<String, Integer> added = new TreeMap<>();
		for (int roll = 0; roll < rolls; roll++) {
			// Each roll starts the modifiers from an empty list, so the table's own items are
			// never generated. In Forge the modifiers receive the loot that the table produced.
			ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
			for (IGlobalLootModifier modifier : ModLoader.LOOT_MODIFIERS) {
				loot = modifier.apply(loot, new LootContext(table, random));
			}
			loot.forEach(stack -> added.merge(String.valueOf(stack.m_41720_()), stack.getCount(), Integer::sum));
		}
		out.println("Loot modifiers added over " + rolls + " rolls of " + table + ": " + added);
	}

	/** A cartography table at the player: the two stacks go into its map and additional slots; a result is taken. */
	private void cartography(int mapSlot, int materialSlot) {
		Inventory inventory = player.m_150109_();
		CartographyTableMenu menu = new CartographyTableMenu(0, inventory, ContainerLevelAccess.create(player.m_9236_(), player.m_20183_()));
		int[] from = {mapSlot, materialSlot};
		for (int i = 0; i < 2; i++) {
			if (!menu.slots.get(i).m_5857_(inventory.getItem(from[i]))) {
				out.println("Cartography slot " + i + " refuses " + describe(inventory.getItem(from[i])));
				return;
			}
			menu.slots.get(i).set(inventory.getItem(from[i]).copy());
		}
		ItemStack result = menu.getResult();
		out.println("Result: " + describe(result));
		if (!result.m_41619_()) {
			MapItemSavedData data = MapItemSavedData.get(player.m_284548_(), result.m_41783_().m_128451_("map"));
			out.println("Map centre " + data.centerX + ", " + data.centerZ + " in " + data.dimension);
			ListTag decorations = result.m_41783_().m_128437_("Decorations", 10);
			for (int i = 0; i < decorations.size(); i++) {
				CompoundTag decoration = decorations.m_128728_(i);
				out.println("Decoration " + decoration.m_128461_("id") + " type " + decoration.getByte("type") + " at "
						+ decoration.m_128451_("x") + ", " + decoration.m_128451_("z"));
			}
			inventory.getItem(mapSlot).m_41774_(1);
			inventory.getItem(materialSlot).m_41774_(1);
			if (!player.m_36356_(result.copy())) {
				player.m_36176_(result.copy(), false);
			}
		}
	}

	static String describe(ItemStack stack) {
		return stack.m_41619_() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.m_41720_()) + " x" + stack.getCount()
				+ " \"" + stack.m_41786_().getString() + "\"";
	}

	/** Each tick: every level's tick (START, game time + 1, END), then the player's (START, tick count + 1, END). */
	private void tick(int ticks) {
		// No TickEvent.ServerTickEvent is posted around each tick here, though Forge posts its
		// START and END phases on every server tick.
		for (int i = 0; i < ticks; i++) {
			for (ServerLevel level : server.getAllLevels()) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
				level.tickTime();
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
			}
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			player.f_19797_++;
			abilities.values().forEach(ability -> ability.getCooldownComponent().tick());
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		out.println("Ticked " + ticks + " (game time " + server.m_129783_().m_46467_() + ")");
	}
}
