// Stands in for Minecraft's PathNavigation: in a world with no blocks, the path to an entity is a
// straight line, walked a step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private static final double WALK_SPEED = 0.25;

	private final Mob mob;
	private Entity target;
	private double speed;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(Entity target, double speed) {
		this.target = target;
		this.speed = speed;
		return true;
	}

	public void stop() {
		target = null;
	}

	public void tick() {
		if (target != null) {
			Vec3 offset = new Vec3(target.getX() - mob.getX(), target.getY() - mob.getY(), target.getZ() - mob.getZ());
			Vec3 step = offset.normalize().scale(Math.min(WALK_SPEED * speed, Math.sqrt(offset.lengthSqr())));
			mob.setPos(mob.getX() + step.x, mob.getY() + step.y, mob.getZ() + step.z);
		}
	}
}
