// Stand-in for ModLauncher's TransformingClassLoader: defines game and mod classes child-first, after Mixin transformed them.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
		"org.objectweb.asm.", "com.google.", "org.apache.logging.", "org.junit.", "org.opentest4j.", "net.jodah.",
		"net.minecraftforge.fml.loading."};
	private final IMixinTransformer transformer;

	public TransformingClassLoader(IMixinTransformer transformer) {
		super(TransformingClassLoader.class.getClassLoader());
		this.transformer = transformer;
	}

	@Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null && (c = define(name)) == null) return getParent().loadClass(name);
			if (resolve) resolveClass(c);
			return c;
		}
	}

	/** Transformed bytes from the class path; without any, what Mixin generates (a mixin's anonymous class), else null. */
	private Class<?> define(String name) throws ClassNotFoundException {
		String path = name.replace('.', '/') + ".class";
		URL url = getParent().getResource(path);
		byte[] bytes = null;
		if (url != null) try (InputStream in = url.openStream()) { bytes = in.readAllBytes(); }
			catch (IOException e) { throw new ClassNotFoundException(name, e); }
		// Only Mixin transforms the bytes here; ModLauncher would also run the transformers of its
		// other services.
		bytes = transformer.transformClassBytes(name, name, bytes);
		if (bytes == null) return null;
		return defineClass(name, bytes, 0, bytes.length);
	}

	@Override public URL getResource(String name) { return getParent().getResource(name); }
	@Override public Enumeration<URL> getResources(String name) throws IOException { return getParent().getResources(name); }
}
