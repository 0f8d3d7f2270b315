// Stands in for Minecraft's Snowball: a thrown item with an owner; its hit does no harm.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class Snowball extends Entity {
	private Entity owner;
	private ItemStack item;

	public Snowball(Level level, LivingEntity owner, ItemStack item) {
		super(EntityType.SNOWBALL, level);
		this.owner = owner;
		this.item = item;
	}

	public Entity getOwner() {
		return owner;
	}

	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(yRot);
		Vec3 direction = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch));
		setDeltaMovement(direction.normalize().scale(speed));
	}

	// Flies one tick's way, then hits the first entity other than its owner that it meets.
	public void tick() {
		setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
		for (Entity entity : level().getEntities(this, getBoundingBox())) {
			if (entity != owner) {
				onHitEntity(new EntityHitResult(entity));
				discard();
				return;
			}
		}
	}

	protected void onHitEntity(EntityHitResult hit) {
	}
}
