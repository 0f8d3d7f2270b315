// Stands in for Minecraft's WitherBoss: its spawn invulnerability and the targets of its three heads.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
	private final int[] alternativeTargets = new int[3];
	private int invulnerableTicks = 220;

	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
		super(type, level);
	}

	public void setInvulnerableTicks(int ticks) {
		invulnerableTicks = ticks;
	}

	public void setAlternativeTarget(int head, int entityId) {
		alternativeTargets[head] = entityId;
	}
}
