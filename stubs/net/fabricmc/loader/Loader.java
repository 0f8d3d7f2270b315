// Stands in for Fabric Loader: boots Mixin with the mixin configs that fabric.mod.json names and defines
// the game's and the mod's classes itself, passing their bytes through Mixin's transformer.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Loader extends ClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.", "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.", "it.unimi.", "net.fabricmc.loader.Loader", "net.fabricmc.loader.MixinService"};
	public static final JsonObject MOD;
	public static final Loader LOADER = new Loader();

	static {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			MOD = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		MixinBootstrap.init();
		// Each mixins entry must be a plain string here, whereas Fabric Loader also accepts an
		// object with config and environment fields, on which Gson's getAsString throws.
		for (JsonElement config : MOD.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
		// The side is fixed to server here, whereas Fabric Loader sets it from the environment the
		// game was launched in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
		MixinExtrasBootstrap.init();
	}

	private Loader() {
		super(Loader.class.getClassLoader());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			for (String prefix : PARENT_FIRST) {
				if (name.startsWith(prefix) && !name.startsWith("org.spongepowered.asm.synthetic.")) {
					return super.loadClass(name, resolve);
				}
			}
			byte[] bytes;
			try {
				bytes = MixinService.transformer.transformClassBytes(name, name, classBytes(name));
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
			if (bytes == null) {
				throw new ClassNotFoundException(name);
			}
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	/**
	 * The class's bytes as the parent class loader finds them, or null when it has none.
	 */
	static byte[] classBytes(String name) throws IOException {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/**
	 * Starts the game through the loader (see Launch).
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		Class.forName("net.fabricmc.loader.Launch", true, LOADER).getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
