/*
 * Gives every mob a saved owner UUID and sitting flag, and uses them to turn an owned mob into a
 * pet. Owned mobs skip the vanilla server AI in favor of PetCapture.tickPet and refuse any
 * non-null attack target. They also react to their owner's empty-hand clicks: a sneaking click
 * tries to reclaim the mob, and otherwise the click toggles sitting.
 */
package rems.carpet.mixins.PetCapture;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.utils.PetCapture.CapturedPet;
import rems.carpet.utils.PetCapture.PetCapture;

@Mixin(Mob.class)
public abstract class MobEntityMixin implements CapturedPet {
	/**
	 * Null means the mob is not a pet, and every hook below checks this first.
	 */
	@Unique
	private UUID rems$petOwner;
	@Unique
	private boolean rems$petSitting;

	@Override
	public UUID rems$getPetOwner() {
		return this.rems$petOwner;
	}

	@Override
	public void rems$setPetOwner(UUID owner) {
		this.rems$petOwner = owner;
	}

	@Override
	public boolean rems$isPetSitting() {
		return this.rems$petSitting;
	}

	@Override
	public void rems$setPetSitting(boolean sitting) {
		Mob mob = (Mob) (Object) this;
		this.rems$petSitting = sitting;
		// Tamable animals also get their own sit order and pose set, so vanilla sitting stays in
		// step with this flag.
		if (mob instanceof TamableAnimal tameable) {
			tameable.setOrderedToSit(sitting);
			tameable.setInSittingPose(sitting);
		}
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void savePet(ValueOutput data, CallbackInfo ci) {
		// Nothing is written for unowned mobs, so their save data is unchanged.
		if (this.rems$getPetOwner() != null) {
			data.putString(PetCapture.OWNER, this.rems$getPetOwner().toString());
			data.putBoolean(PetCapture.SITTING, this.rems$isPetSitting());
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void loadPet(ValueInput data, CallbackInfo ci) {
		// Both fields are always overwritten on load, using the given defaults when a key is
		// absent. Going through the setter also resyncs a tamable animal's sit state.
		this.rems$setPetOwner(PetCapture.uuid(data.getStringOr(PetCapture.OWNER, "")));
		this.rems$setPetSitting(data.getBooleanOr(PetCapture.SITTING, false));
	}

	@Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
	private void loyalPetAi(CallbackInfo ci) {
		if (this.rems$getPetOwner() != null) {
			PetCapture.tickPet((Mob) (Object) this);
			ci.cancel();
		}
	}

	@Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
	private void preventPetAggression(LivingEntity target, CallbackInfo ci) {
		// Only non-null targets are refused, so clearing a pet's target still goes through.
		if (this.rems$getPetOwner() != null && target != null) {
			ci.cancel();
		}
	}

	@Inject(method = "interact", at = @At("HEAD"), cancellable = true)
	private void togglePetStay(Player player, InteractionHand hand, Vec3 hitPos, CallbackInfoReturnable<InteractionResult> cir) {
		Mob mob = (Mob) (Object) this;
		if (this.rems$getPetOwner() != null && this.rems$getPetOwner().equals(player.getUUID()) && player.getItemInHand(hand).isEmpty() && player.isShiftKeyDown()) {
			// If reclaim reports failure, control falls through and the same click toggles sitting
			// instead.
			if (PetCapture.reclaim(mob, player)) {
				cir.setReturnValue(InteractionResult.SUCCESS);
				return;
			}
		}

		if (this.rems$getPetOwner() != null && this.rems$getPetOwner().equals(player.getUUID()) && player.getItemInHand(hand).isEmpty()) {
			// The flag flips only on the server, while both sides return SUCCESS so the click is
			// consumed.
			if (!PetCapture.world(player).isClientSide()) {
				this.rems$setPetSitting(!this.rems$isPetSitting());
			}

			cir.setReturnValue(InteractionResult.SUCCESS);
		}
	}
}
