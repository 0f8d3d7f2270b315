// Stands in for Minecraft's Level: its side, game time and entities, with no blocks in it.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
	private final Map<UUID, Entity> entities = new LinkedHashMap<>();
	private final boolean clientSide;
	private long gameTime;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	// The server's tick moves the game time on by one.
	public void tickTime() {
		gameTime++;
	}

	public boolean addFreshEntity(Entity entity) {
		if (getEntity(entity.getUUID()) != null) {
			return false;
		}
		entities.put(entity.getUUID(), entity);
		return true;
	}

	public Entity getEntity(UUID id) {
		Entity entity = entities.get(id);
		return entity == null || entity.isRemoved() ? null : entity;
	}

	public Player getPlayerByUUID(UUID id) {
		return getEntity(id) instanceof Player player ? player : null;
	}

	public List<Player> players() {
		return entities.values().stream().filter(entity -> entity instanceof Player && !entity.isRemoved()).map(Player.class::cast).toList();
	}

	public List<Entity> getEntities(Entity except, AABB box) {
		return entities.values().stream().filter(entity -> entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)).toList();
	}

	public boolean noCollision(Entity entity, AABB box) {
		// This stub always gives true; Minecraft checks blocks, the world border and solid
		// entities.
		return true;
	}

	public RegistryAccess registryAccess() {
		// This stub gives an empty registry access; Minecraft's level holds the server's
		// registries.
		return RegistryAccess.EMPTY;
	}
}
