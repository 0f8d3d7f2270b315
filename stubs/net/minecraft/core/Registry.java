// Stands in for Minecraft's Registry: values by identifier, and identifiers by value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> ids = new HashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, String path, T value) {
		Identifier id = Identifier.withDefaultNamespace(path);
		// Registering a repeated path overwrites the earlier entry here, whereas Minecraft's
		// registries throw on a duplicate key.
		registry.byId.put(id, value);
		registry.ids.put(value, id);
		return value;
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}

	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}
}
