// Stands in for Minecraft's WitherBoss; the stand-in world runs no wither fight, so its spawn
// invulnerability and the targets of its heads are not kept.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
		super(type, level);
	}

	public void setInvulnerableTicks(int ticks) {
	}

	public void setAlternativeTarget(int head, int entityId) {
	}
}
