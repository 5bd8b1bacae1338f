// Stand-in for Forge's mod loader: constructs the mod named in META-INF/mods.toml, registers its subscribers, fires the registry and setup events and reads its data and assets (once per JVM).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public final class ModLoader {
	/** The recipes and global loot modifiers read from the mod's data. */
	public static final List<Recipe<?>> RECIPES = new ArrayList<>();
	public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
	private static boolean loaded;

	private ModLoader() {}

	public static synchronized void load() throws Exception {
		if (loaded) { return; }
		loaded = true;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		Blocks.f_50016_.m_49966_();
		Items.AIR.getMaxStackSize();
		ModRegistry.init(modBus);
		List<Path> roots = modRoots();
		for (Path root : roots) {
			Config mods = TomlFormat.instance().createParser().parse(Files.readString(root.resolve("META-INF/mods.toml")));
			// Only the first mods entry in each mods.toml is used, while Forge loads every mod
			// listed there.
			String modId = ((List<Config>) mods.get("mods")).get(0).get("modId");
			ModList.get().add(modId);
			List<ClassNode> classes = classes(root);
			for (ClassNode node : classes) {
				if (modId.equals(annotationValue(node, "Lnet/minecraftforge/fml/common/Mod;", "value"))) {
					Class.forName(node.name.replace('/', '.')).getConstructor().newInstance();
				}
			}
			for (ClassNode node : classes) {
				// Forge also skips a subscriber whose listed sides exclude the running one; this
				// stub checks no side.
				if (annotation(node, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") != null) {
					Object subscriberMod = annotationValue(node, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;", "modid");
					Object bus = annotationValue(node, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;", "bus");
					if (subscriberMod == null || "".equals(subscriberMod) || modId.equals(subscriberMod)) {
						boolean onModBus = bus instanceof String[] value && value[1].equals("MOD");
						(onModBus ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(node.name.replace('/', '.')));
					}
				}
			}
		}
		for (Map.Entry<net.minecraft.resources.ResourceKey<?>, Registry<?>> registry : BuiltInRegistries.REGISTRIES.entrySet()) {
			modBus.post(new RegisterEvent(registry.getKey(), registry.getValue()));
		}
		// Of Forge's mod lifecycle events, this stub posts only RegisterEvent and this one: the
		// construct, client and dedicated-server setup, inter-mod and load-complete events never
		// fire.
		modBus.post(new FMLCommonSetupEvent());
		for (Path root : roots) { readData(root); }
	}

	/** The class-path roots (folders or jars) that hold a META-INF/mods.toml. */
	private static List<Path> modRoots() throws IOException {
		List<Path> roots = new ArrayList<>();
		for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
			URI uri = URI.create(url.toString().substring(0, url.toString().length() - "META-INF/mods.toml".length()));
			if (uri.getScheme().equals("jar")) {
				FileSystem jar = FileSystems.newFileSystem(Path.of(URI.create(uri.toString().substring(4, uri.toString().indexOf("!/")))));
				roots.add(jar.getPath("/"));
			} else {
				roots.add(Path.of(uri));
			}
		}
		return roots;
	}

	/** Every class file under the root, read (not loaded: a mixin class must never be loaded). */
	private static List<ClassNode> classes(Path root) throws IOException {
		List<ClassNode> nodes = new ArrayList<>();
		for (Path file : files(root, "", ".class").values()) {
			ClassNode node = new ClassNode();
			new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
			nodes.add(node);
		}
		return nodes;
	}

	private static AnnotationNode annotation(ClassNode node, String descriptor) {
		if (node.visibleAnnotations != null) {
			for (AnnotationNode annotation : node.visibleAnnotations) {
				if (annotation.desc.equals(descriptor)) { return annotation; }
			}
		}
		return null;
	}

	private static Object annotationValue(ClassNode node, String descriptor, String name) {
		AnnotationNode annotation = annotation(node, descriptor);
		for (int i = 0; annotation != null && annotation.values != null && i < annotation.values.size(); i += 2) {
			if (annotation.values.get(i).equals(name)) { return annotation.values.get(i + 1); }
		}
		return null;
	}

	/** Files under root/folder ending in the suffix, by their path relative to the root. */
	private static Map<String, Path> files(Path root, String folder, String suffix) throws IOException {
		Map<String, Path> found = new TreeMap<>();
		Path start = root.resolve(folder);
		if (Files.isDirectory(start)) {
			try (Stream<Path> walk = Files.walk(start)) {
				walk.filter(p -> p.toString().endsWith(suffix)).forEach(p -> found.put(root.relativize(p).toString().replace('\\', '/'), p));
			}
		}
		return found;
	}

	private static JsonObject json(Path file) {
		try {
			return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Recipes by the serializer their type names, global loot modifiers by the codec their type names, en_us strings. */
	@SuppressWarnings("unchecked")
	private static void readData(Path root) throws IOException {
		for (Map.Entry<String, Path> file : files(root, "assets", "/lang/en_us.json").entrySet()) {
			Language.putAll(new com.google.gson.Gson().fromJson(Files.readString(file.getValue()), new TypeToken<Map<String, String>>() {
			}.getType()));
		}
		// Recipes come only from this root's data folder, with no datapack overrides, and Forge's
		// conditions key in a recipe is ignored.
		for (Map.Entry<String, Path> file : files(root, "data", ".json").entrySet()) {
			String[] parts = file.getKey().split("/", 4);
			if (parts.length == 4 && parts[2].equals("recipes")) {
				JsonObject recipe = json(file.getValue());
				ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
				RECIPES.add(BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(new ResourceLocation(recipe.get("type").getAsString())).fromJson(id, recipe));
			}
		}
		Path global = root.resolve("data/forge/loot_modifiers/global_loot_modifiers.json");
		if (Files.exists(global)) {
			for (JsonElement entry : json(global).getAsJsonArray("entries")) {
				ResourceLocation id = new ResourceLocation(entry.getAsString());
				JsonObject modifier = json(root.resolve("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json"));
				LOOT_MODIFIERS.add(BuiltInRegistries.LOOT_MODIFIER_SERIALIZERS.m_7745_(new ResourceLocation(modifier.get("type").getAsString())).decode(modifier));
			}
		}
	}
}
