// Stands in for Minecraft's WorldBorder at its default size, centred on 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
	private static final double HALF_SIZE = 2.9999984E7;

	public boolean isWithinBounds(AABB box) {
		return box.maxX > -HALF_SIZE && box.minX < HALF_SIZE && box.maxZ > -HALF_SIZE && box.minZ < HALF_SIZE;
	}
}
