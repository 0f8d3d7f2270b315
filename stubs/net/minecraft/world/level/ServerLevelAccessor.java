// Stands in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Declares only two of the real interface's methods.
 */
public interface ServerLevelAccessor {
	ServerLevel getLevel();

	boolean addFreshEntity(Entity entity);
}
