/*
 * Mixin on GameEvent that replaces the notification radius of the block-close event with the
 * configurable soundSuppressionRadius setting.
 */
package rems.carpet.mixins.soundsuppressionintroduce;

import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.REMSSettings;

@Mixin(GameEvent.class)
public abstract class GameEventMixin {
    @Inject(method = "notificationRadius", at = @At("HEAD"), cancellable = true)
    private void modifyRadius(CallbackInfoReturnable<Integer> cir) {
        GameEvent self = (GameEvent)(Object)this;
        // Compared by identity with the registered event value, so every other event keeps its
        // normal radius.
        if (self == GameEvent.BLOCK_CLOSE.value()) {
            cir.setReturnValue(REMSSettings.soundSuppressionRadius);
        }
    }
}
