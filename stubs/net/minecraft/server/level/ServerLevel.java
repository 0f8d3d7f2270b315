// Stands in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.border.WorldBorder;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final WorldBorder worldBorder = new WorldBorder();

	/**
	 * Built from the server alone, unlike Minecraft's, which takes many arguments.
	 */
	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}
}
