/*
 * Makes an owned dragon hover near its owner instead of flying on its own, by taking over its
 * per-tick update. Unowned or dead dragons return early and keep the usual aiStep. For a living
 * owned dragon the code animates the wings, moves the body on the server, records flight history
 * and places each sub-part, then cancels the rest of aiStep.
 */
package rems.carpet.mixins.PetCapture;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rems.carpet.utils.PetCapture.CapturedPet;
import rems.carpet.utils.PetCapture.PetCapture;

@Mixin(EnderDragon.class)
public abstract class EnderDragonEntityMixin extends Mob {
	protected EnderDragonEntityMixin(EntityType<? extends Mob> type, Level world) {
		super(type, world);
	}

	@Inject(method = "aiStep", at = @At("HEAD"), cancellable = true)
	private void peacefulPetDragon(CallbackInfo ci) {
		EnderDragon dragon = (EnderDragon) (Object) this;
		CapturedPet pet = (CapturedPet) dragon;
		if (pet.rems$getPetOwner() == null || !dragon.isAlive()) {
			return;
		}

		// Velocity is zeroed each tick, so the only movement comes from the explicit setPos step
		// below.
		dragon.oFlapTime = dragon.flapTime;
		dragon.flapTime += 0.05F;
		dragon.setDeltaMovement(Vec3.ZERO);
		if (PetCapture.world(dragon).isClientSide()) {
			dragon.getInterpolation().interpolate();
		}

		// Follow the owner.
		Player owner = PetCapture.world(dragon).getPlayerByUUID(pet.rems$getPetOwner());
		if (!PetCapture.world(dragon).isClientSide() && !pet.rems$isPetSitting() && owner != null && owner.isAlive()) {
			Vec3 movement = new Vec3(owner.getX() - dragon.getX(),
					owner.getY() + 10.0D - dragon.getY(),
					owner.getZ() - dragon.getZ());
			// A squared length between 16 and 16384 means 4 to 128 blocks from the point 10 blocks
			// above the owner. Closer than that, the dragon stays put; farther, it stops
			// following.
			if (movement.lengthSqr() > 16.0D && movement.lengthSqr() < 16384.0D) {
				// The dragon steps a fixed 0.3 blocks per tick, and the step is dropped if the
				// shifted bounding box would collide.
				movement = movement.normalize().scale(0.3D);
				if (PetCapture.world(dragon).noCollision(dragon, dragon.getBoundingBox().move(movement))) {
					dragon.setYRot((float) Math.toDegrees(Math.atan2(movement.x, -movement.z)));
					dragon.setPos(dragon.getX() + movement.x, dragon.getY() + movement.y, dragon.getZ() + movement.z);
				}
			}
		}

		dragon.flightHistory.record(dragon.getY(), dragon.getYRot());

		EnderDragonPart[] parts = dragon.getSubEntities();
		double sine = Math.sin(Math.toRadians(dragon.getYRot()));
		double cosine = Math.cos(Math.toRadians(dragon.getYRot()));
		for (int index = 0; index < parts.length; index++) {
			double forward = switch (index) {
				case 0 -> -6.0D;
				case 1 -> -3.0D;
				case 3 -> 4.0D;
				case 4 -> 7.0D;
				case 5 -> 10.0D;
				default -> 0.0D;
			};
			double sideways = index == 6 ? 4.0D : index == 7 ? -4.0D : 0.0D;
			// Offsets are rotated by yaw. At yaw 0, sine is 0 and cosine is 1, so index 0 lands 6
			// blocks toward negative z and index 6 lands 4 blocks toward positive x.
			parts[index].setPos(dragon.getX() - sine * forward + cosine * sideways, dragon.getY(), dragon.getZ() + cosine * forward + sine * sideways);
		}

		ci.cancel();
	}
}
