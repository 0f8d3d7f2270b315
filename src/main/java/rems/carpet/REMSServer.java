package rems.carpet;

import carpet.CarpetExtension;
import carpet.CarpetServer;
import net.fabricmc.api.ModInitializer;

/**
 * The mod's entry point: registers it with Carpet, which adds the rules of REMSSettings when the game starts.
 */
public class REMSServer implements ModInitializer, CarpetExtension {
    @Override
    public void onInitialize() {
        CarpetServer.manageExtension(this);
    }

    @Override
    public void onGameStarted() {
        CarpetServer.settingsManager.parseSettingsClass(REMSSettings.class);
    }
}
