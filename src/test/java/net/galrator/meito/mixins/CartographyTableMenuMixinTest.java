/*
 * Checks the cartography table result for the Laugh Tale chart, once through a host script and
 * once by building the menu by reflection. The reflective helpers load every class through
 * MixinHost.loader(), because a class named directly in this test would resolve through the test's
 * own loader instead. stack builds items, make calls constructors and call calls methods; make and
 * call each take the first public member whose parameter count and types fit.
 */
package net.galrator.meito.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;
import net.minecraftforge.fml.loading.MixinHost;

/** The treasure map, through the host's class loader where the mixin is applied. */
class CartographyTableMenuMixinTest {
	@TempDir
	File dir;

	@Test
	void chartAndEmptyMapGiveTheMapToLaughTale() throws Exception {
		// The final inventory fits charts in slots 0 and 1, the map in 2, paper in 3, the filled
		// map in 4 and the rubbing in 5. Chart with paper and filled map with map give nothing,
		// the rubbing is refused as the first input, and only chart with map gives the named map.
		String out = HostRun.run(dir, "give meito:laugh_tale_chart 2\ngive minecraft:map\ngive minecraft:paper\ngive minecraft:filled_map\n"
				+ "give meito:road_poneglyph_rubbing\ncartography 0 3\ncartography 5 2\ncartography 4 2\ncartography 0 2\ninv\n/endlesssea locations\n");
		int[] laughTale = HostRun.numbers(out, "Laugh Tale: X=(-?\\d+) Z=(-?\\d+)").get(0);
		assertTrue(out.contains("Result: empty\nCartography slot 0 refuses meito:road_poneglyph_rubbing x1"), out);
		assertTrue(out.contains("Result: empty\nResult: minecraft:filled_map x1 \"Map to Laugh Tale\"\n"), out);
		// The map's decoration must sit at the Laugh Tale coordinates that /endlesssea locations
		// prints.
		assertTrue(out.contains("Decoration LaughTale type 26 at " + laughTale[0] + ", " + laughTale[1]), out);
		// Taking the result uses up the chart in slot 0 and the map in slot 2, and the named map
		// takes slot 0.
		assertTrue(out.contains("0*: minecraft:filled_map x1 \"Map to Laugh Tale\"\n1: meito:laugh_tale_chart x1") && !out.contains("\n2: minecraft:map"), out);
	}

	@Test
	void theResultGoesWhenTheInputsStopFormingTheRecipe() throws Exception {
		// An empty script runs the host once before MixinHost.loader() is used below.
		HostRun.run(dir, "");
		Object server = make("net.minecraft.server.dedicated.DedicatedServer", new File(dir, "world"), 0L, new PrintStream(OutputStream.nullOutputStream()));
		Object player = call(server, "login", "Player");
		Object level = call(player, "m_284548_");
		Object menu = make("net.minecraft.world.inventory.CartographyTableMenu", 0, call(player, "m_150109_"),
				call(null, "net.minecraft.world.inventory.ContainerLevelAccess.create", level, make("net.minecraft.core.BlockPos", 0, 64, 0)));
		Object slots = menu.getClass().getField("slots").get(menu);
		call(call(slots, "get", 0), "set", stack("meito:laugh_tale_chart"));
		call(call(slots, "get", 1), "set", stack("minecraft:map"));
		// The result must follow every change to input slot 1: the map gives the named map, paper
		// empties it, and removing the map empties it again.
		assertEquals("Map to Laugh Tale", call(call(call(menu, "getResult"), "m_41786_"), "getString"));
		call(call(slots, "get", 1), "set", stack("minecraft:paper"));
		assertEquals(true, call(call(menu, "getResult"), "m_41619_"));
		call(call(slots, "get", 1), "set", stack("minecraft:map"));
		call(call(slots, "get", 1), "remove");
		assertEquals(true, call(call(menu, "getResult"), "m_41619_"));
	}

	private static Object stack(String id) throws Exception {
		Object registry = Class.forName("net.minecraft.core.registries.BuiltInRegistries", true, MixinHost.loader()).getField("ITEM").get(null);
		Object item = call(registry, "m_7745_", make("net.minecraft.resources.ResourceLocation", id));
		return make("net.minecraft.world.item.ItemStack", item);
	}

	private static Object make(String type, Object... args) throws Exception {
		for (Constructor<?> constructor : Class.forName(type, true, MixinHost.loader()).getConstructors()) {
			// Primitive parameters accept any argument, which lets the boxed 0, 64 and 0L through;
			// other parameters need isInstance, which a null argument fails. The first fit in
			// reflection's order wins.
			if (constructor.getParameterCount() == args.length && matches(constructor.getParameterTypes(), args)) {
				return constructor.newInstance(args);
			}
		}
		throw new NoSuchMethodException(type + Arrays.toString(args));
	}

	/** Calls the public method of that name that takes the arguments; a null target names a static method "Type.method". */
	private static Object call(Object target, String name, Object... args) throws Exception {
		// With a target, the name holds no dot, lastIndexOf gives -1 and the whole name is the
		// method name; with null, "net.minecraft.world.inventory.ContainerLevelAccess.create"
		// splits into that class and create.
		Class<?> type = target != null ? target.getClass() : Class.forName(name.substring(0, name.lastIndexOf('.')), true, MixinHost.loader());
		String method = name.substring(name.lastIndexOf('.') + 1);
		for (Method candidate : type.getMethods()) {
			if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length && matches(candidate.getParameterTypes(), args)) {
				// setAccessible lets invoke reach a public method whose declaring class is not
				// itself public.
				candidate.setAccessible(true);
				return candidate.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			if (!(types[i].isPrimitive() || types[i].isInstance(args[i]))) {
				return false;
			}
		}
		return true;
	}
}
