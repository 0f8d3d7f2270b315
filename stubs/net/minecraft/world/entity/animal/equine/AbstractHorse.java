// Stands in for Minecraft's AbstractHorse: tamed or not, and by whom.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Mob {
	/**
	 * A plain field in this stub, unlike Minecraft, which keeps the tamed flag in synced entity
	 * data.
	 */
	private boolean tamed;
	private EntityReference<LivingEntity> owner;

	protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
		super(type, level);
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public EntityReference<LivingEntity> getOwnerReference() {
		return owner;
	}

	public void setOwner(LivingEntity owner) {
		this.owner = owner == null ? null : new EntityReference<>(owner.getUUID());
	}
}
