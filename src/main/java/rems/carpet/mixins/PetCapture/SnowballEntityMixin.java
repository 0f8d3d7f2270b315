/*
 * Turns snowballs that carry the capture item into capture attempts. When such a ball thrown by a
 * player hits a mob on the server, or hits a dragon part and is redirected to its parent, it
 * passes the mob, the thrower and a random float in [0, 1) to PetCapture.capture.
 */
package rems.carpet.mixins.PetCapture;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rems.carpet.utils.PetCapture.PetCapture;

@Mixin(Snowball.class)
public abstract class SnowballEntityMixin {
	@Inject(method = "onHitEntity", at = @At("HEAD"), cancellable = true)
	private void captureOnHit(EntityHitResult hit, CallbackInfo ci) {
		Snowball projectile = (Snowball) (Object) this;
		if (!PetCapture.isProjectile(projectile.getItem())) {
			return;
		}

		Entity entity = hit.getEntity();
		if (entity instanceof EnderDragonPart part) {
			entity = part.parentMob;
		}

		if (!PetCapture.world(projectile).isClientSide() && projectile.getOwner() instanceof Player player && entity instanceof Mob mob) {
			PetCapture.capture(mob, player, mob.getRandom().nextFloat());
		}

		// The hit is cancelled for every capture ball, even on the client or when it hits a
		// non-mob, so the vanilla hit effect never runs for these balls.
		ci.cancel();
	}
}
