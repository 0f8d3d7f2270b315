// Stands in for Minecraft's DataComponentPatch: components to set, or to remove where the value is empty.
package net.minecraft.core.component;

import java.util.Map;
import java.util.Optional;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {
}
