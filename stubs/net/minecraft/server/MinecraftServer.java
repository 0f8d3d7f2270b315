// Stands in for Minecraft's MinecraftServer: a world folder and its overworld.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
	private final Path worldFolder;
	private final ServerLevel overworld = new ServerLevel(this);

	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Iterable<ServerLevel> getAllLevels() {
		// Only the overworld exists here, whereas Minecraft's server also holds the Nether and the
		// End.
		return List.of(overworld);
	}

	public Path getWorldPath(LevelResource resource) {
		return worldFolder.resolve(resource.id()).normalize();
	}
}
