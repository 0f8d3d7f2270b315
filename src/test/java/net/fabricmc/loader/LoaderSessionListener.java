// Part of the Fabric Loader stand-in (stubs/net/fabricmc/loader): starts the game once for the test run
// and has JUnit load every test class through Loader, so tests go through the mixins as the game does.
package net.fabricmc.loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LoaderSessionListener implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		Thread.currentThread().setContextClassLoader(Loader.LOADER);
		try {
			Loader.main(new String[0]);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
