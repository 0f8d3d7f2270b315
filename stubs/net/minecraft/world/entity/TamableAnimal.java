// Stands in for Minecraft's TamableAnimal: an owner, and its orders to sit.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
	private boolean tame;
	private EntityReference<LivingEntity> owner;
	private boolean orderedToSit;
	private boolean inSittingPose;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean isTame() {
		return tame;
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		// The applyTamingSideEffects flag is ignored here, whereas Minecraft then runs the
		// animal's own taming side effects, such as changes to its attributes.
		this.tame = tame;
	}

	public void tame(Player player) {
		setTame(true, true);
		owner = new EntityReference<>(player.getUUID());
	}

	public EntityReference<LivingEntity> getOwnerReference() {
		return owner;
	}

	public void setOrderedToSit(boolean orderedToSit) {
		this.orderedToSit = orderedToSit;
	}

	public void setInSittingPose(boolean inSittingPose) {
		this.inSittingPose = inSittingPose;
	}
}
