// Stands in for Fabric Loader's ModInitializer: a mod's main entry point.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
