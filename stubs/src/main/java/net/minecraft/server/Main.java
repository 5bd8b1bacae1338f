// Stand-in for Minecraft's dedicated-server main: boots Mixin, then runs the host inside its transforming class loader.
package net.minecraft.server;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import net.minecraftforge.fml.loading.MixinHost;

public final class Main {
	private Main() {}

	public static void main(String[] args) throws Exception { run(new File("."), args, System.in, System.out); }

	/** One start of the host in the run folder, reading console lines from in until stop or their end. */
	public static void run(File runFolder, String[] args, InputStream in, PrintStream out) throws Exception {
		ClassLoader loader = MixinHost.loader();
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(loader);
		try {
			Class.forName("net.minecraft.server.dedicated.DedicatedServer", true, loader)
					.getMethod("run", File.class, String[].class, InputStream.class, PrintStream.class)
					.invoke(null, runFolder, args, in, out);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof Exception cause ? cause : e;
		} finally {
			thread.setContextClassLoader(previous);
		}
	}
}
