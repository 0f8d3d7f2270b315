// Stands in for Minecraft's ValueOutput, where an entity saves its data.
package net.minecraft.world.level.storage;

public interface ValueOutput {
	void putString(String key, String value);

	void putBoolean(String key, boolean value);
}
