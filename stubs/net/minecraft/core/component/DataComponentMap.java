// Stands in for Minecraft's DataComponentMap: item components by kind.
package net.minecraft.core.component;

import java.util.Set;

public interface DataComponentMap {
	<T> T get(DataComponentType<? extends T> type);

	Set<DataComponentType<?>> keySet();
}
