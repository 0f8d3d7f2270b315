// Stands in for Fabric Loader's start of the game, run inside Loader: calls the main entry points that
// fabric.mod.json names, runs Carpet's game start and prints each rule with its value.
package net.fabricmc.loader;

import carpet.CarpetServer;
import com.google.gson.JsonElement;
import net.fabricmc.api.ModInitializer;

public class Launch {
	public static void main(String[] args) throws ReflectiveOperationException {
		for (JsonElement entry : Loader.MOD.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		CarpetServer.onGameStarted();
		CarpetServer.settingsManager.values().forEach((rule, value) -> System.out.println(rule + " = " + value));
	}
}
