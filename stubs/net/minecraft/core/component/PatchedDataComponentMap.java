// Stands in for Minecraft's PatchedDataComponentMap: an item stack's own components.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PatchedDataComponentMap implements DataComponentMap {
	/**
	 * Only the stack's own values are held, with no item prototype beneath, whereas Minecraft's
	 * map falls back to the item's default components for unset kinds.
	 */
	private final Map<DataComponentType<?>, Object> values = new HashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	@Override
	public Set<DataComponentType<?>> keySet() {
		return values.keySet();
	}

	public <T> void set(DataComponentType<T> type, T value) {
		if (value == null) {
			values.remove(type);
		} else {
			values.put(type, value);
		}
	}

	public void setAll(DataComponentMap components) {
		components.keySet().forEach(type -> values.put(type, components.get(type)));
	}

	public void applyPatch(DataComponentPatch patch) {
		patch.changes().forEach((type, value) -> {
			if (value.isPresent()) {
				values.put(type, value.get());
			} else {
				values.remove(type);
			}
		});
	}

	public PatchedDataComponentMap copy() {
		PatchedDataComponentMap copy = new PatchedDataComponentMap();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PatchedDataComponentMap map && values.equals(map.values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
