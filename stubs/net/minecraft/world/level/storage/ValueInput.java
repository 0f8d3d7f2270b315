// Stands in for Minecraft's ValueInput, where an entity loads its data from.
package net.minecraft.world.level.storage;

public interface ValueInput {
	String getStringOr(String key, String fallback);

	boolean getBooleanOr(String key, boolean fallback);
}
