// Stands in for Carpet's CarpetServer: its settings manager and the extensions it starts with the game.
package carpet;

import java.util.ArrayList;
import java.util.List;

import carpet.api.settings.SettingsManager;

public class CarpetServer {
	public static final SettingsManager settingsManager = new SettingsManager();
	private static final List<CarpetExtension> extensions = new ArrayList<>();

	public static void manageExtension(CarpetExtension extension) {
		extensions.add(extension);
	}

	public static void onGameStarted() {
		extensions.forEach(CarpetExtension::onGameStarted);
	}
}
