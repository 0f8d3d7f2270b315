/*
 * Reserves PetCapture's eggs for releasing a stored pet. Using one on a block releases the pet at
 * that spot, while breeding by clicking a mob and using the egg in the air are both refused.
 */
package rems.carpet.mixins.PetCapture;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.utils.PetCapture.PetCapture;

@Mixin(SpawnEggItem.class)
public abstract class SpawnEggItemMixin {
	@Inject(method = "spawnOffspringFromSpawnEgg", at = @At("HEAD"), cancellable = true)
	private static void preventPetEggBreeding(Player player, Mob mob, EntityType<? extends Mob> type, ServerLevel world, Vec3 position, ItemStack stack, CallbackInfoReturnable<Optional<Mob>> cir) {
		if (PetCapture.isEgg(stack)) {
			// An empty result means a pet egg spawns no offspring.
			cir.setReturnValue(Optional.empty());
		}
	}

	@Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
	private void releaseCapturedPet(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
		if (!PetCapture.isEgg(context.getItemInHand())) {
			return;
		}

		Player player = context.getPlayer();
		// The release point is the bottom center of the block next to the clicked face. For
		// example, clicking the top of the block at (0, 64, 0) gives (0.5, 65, 0.5).
		Vec3 position = Vec3.atBottomCenterOf(context.getClickedPos().relative(context.getClickedFace()));
		// The client reports success without releasing and leaves the actual release to the
		// server. A null player fails on both sides.
		boolean success = player != null && (context.getLevel().isClientSide() || PetCapture.release(context.getItemInHand(), player, position));
		cir.setReturnValue(success ? InteractionResult.SUCCESS : InteractionResult.FAIL);
	}

	@Inject(method = "use", at = @At("HEAD"), cancellable = true)
	private void blockVanillaRelease(Level world, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
		if (PetCapture.isEgg(player.getItemInHand(hand))) {
			// Returning FAIL here stops vanilla use-in-air behavior from running for pet eggs.
			cir.setReturnValue(InteractionResult.FAIL);
		}
	}
}
