// Stands in for Minecraft's ChunkMap: the loaded chunks of a level.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
	private final Long2ObjectLinkedOpenHashMap<ChunkHolder> visibleChunkMap = new Long2ObjectLinkedOpenHashMap<>();
	private final ServerLevel level;

	public ChunkMap(ServerLevel level) {
		this.level = level;
	}

	// A player within 128 blocks of the chunk's centre lets mobs spawn in it.
	private boolean anyPlayerCloseEnoughForSpawning(ChunkPos pos) {
		for (Player player : level.players()) {
			double dx = pos.getMinBlockX() + 8.0 - player.getX();
			double dz = pos.getMinBlockZ() + 8.0 - player.getZ();
			if (dx * dx + dz * dz < 16384.0) {
				return true;
			}
		}
		return false;
	}
}
