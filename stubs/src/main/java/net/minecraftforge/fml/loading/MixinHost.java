// Stand-in for Forge's FML launch: boots the real Mixin runtime once per JVM and hands out the one transforming class loader.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class MixinHost {
	private static ClassLoader loader;

	private MixinHost() {}

	public static synchronized ClassLoader loader() {
		if (loader == null) loader = boot();
		return loader;
	}

	private static ClassLoader boot() {
		List<String> configs = mixinConfigs(MixinHost.class.getClassLoader().getResource("META-INF/mods.toml"));
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
		configs.forEach(Mixins::addConfiguration);
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mixin did not enter its DEFAULT phase", e);
		}
		if (HostMixinService.transformer == null) throw new IllegalStateException("Mixin offered no transformer");
		return new TransformingClassLoader(HostMixinService.transformer);
	}

	/** MixinConfigs of the manifest in the class-path root (directory or jar) that holds META-INF/mods.toml. */
	static List<String> mixinConfigs(URL modsToml) {
		List<String> names = new ArrayList<>();
		if (modsToml == null) return names;
		String url = modsToml.toString();
		try (InputStream in = new URL(url.substring(0, url.lastIndexOf('/') + 1) + "MANIFEST.MF").openStream()) {
			String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
			if (value != null) for (String name : value.split(",")) if (!name.isBlank()) names.add(name.trim());
		} catch (IOException e) {
			// no manifest beside mods.toml: no mixin config
		}
		return names;
	}
}
