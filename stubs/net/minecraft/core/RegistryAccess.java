// Stands in for Minecraft's RegistryAccess, which the stand-in's saving and loading take but do not need.
package net.minecraft.core;

public interface RegistryAccess {
	RegistryAccess EMPTY = new RegistryAccess() {};
}
