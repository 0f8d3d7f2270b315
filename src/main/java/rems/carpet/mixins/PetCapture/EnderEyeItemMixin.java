/*
 * With petCapture on, using an ender eye that PetCapture recognises as a capture eye throws it
 * through PetCapture.throwEye and ends the use with SUCCESS. An ordinary eye, or any eye while the
 * rule is off, goes on to the game's own use.
 */
package rems.carpet.mixins.PetCapture;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.REMSSettings;
import rems.carpet.utils.PetCapture.PetCapture;

@Mixin(EnderEyeItem.class)
public abstract class EnderEyeItemMixin {
	@Inject(method = "use", at = @At("HEAD"), cancellable = true)
	private void throwCaptureEye(Level world, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
		// A capture eye is thrown at a mob instead of flying to a stronghold.
		if (REMSSettings.petCapture && PetCapture.isEye(player.getItemInHand(hand))) {
			PetCapture.throwEye(player, player.getItemInHand(hand));
			// Setting a return value on the cancellable callback ends use here, so the stronghold
			// search never runs for a capture eye.
			cir.setReturnValue(InteractionResult.SUCCESS);
		}
	}
}
