// Stands in for Minecraft's EnderDragon: eight parts, wing flaps and a flight history.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;

public class EnderDragon extends Mob {
	public float oFlapTime;
	public float flapTime;
	public final DragonFlightHistory flightHistory = new DragonFlightHistory();
	private final EnderDragonPart[] subEntities = new EnderDragonPart[8];
	private final InterpolationHandler interpolation = new InterpolationHandler();
	private EndDragonFight dragonFight;

	public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
		super(type, level);
		for (int index = 0; index < subEntities.length; index++) {
			subEntities[index] = new EnderDragonPart(this);
		}
	}

	public EnderDragonPart[] getSubEntities() {
		return subEntities;
	}

	public InterpolationHandler getInterpolation() {
		return interpolation;
	}

	public void setDragonFight(EndDragonFight dragonFight) {
		this.dragonFight = dragonFight;
	}

	@Override
	public void aiStep() {
		oFlapTime = flapTime;
		// This stub always steps 0.1; Minecraft's dragon uses 0.1 only while sitting, and
		// otherwise a step from its speed and vertical motion.
		flapTime += 0.1F;
		flightHistory.record(getY(), getYRot());
		super.aiStep();
	}
}
