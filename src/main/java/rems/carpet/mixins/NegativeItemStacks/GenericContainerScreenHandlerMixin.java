/*
 * Keeps a chest menu valid past its normal check until a stored game-time deadline, but only while
 * the negativeItemStacks setting is on. The deadline starts at -1, so the override stays off until
 * rems$allowDestroyedChestUntil records a later tick.
 */
package rems.carpet.mixins.NegativeItemStacks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.REMSSettings;
import rems.carpet.utils.NegativeItemStacks.NegativeItemScreenHandler;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

@Mixin(ChestMenu.class)
public abstract class GenericContainerScreenHandlerMixin implements NegativeItemScreenHandler {
    @Unique
    private long rems$destroyedChestDeadline = -1L;

    @Override
    public void rems$allowDestroyedChestUntil(long tick) {
        this.rems$destroyedChestDeadline = tick;
    }

    @Inject(method = "stillValid", at = @At("RETURN"), cancellable = true)
    private void allowLastChestClick(Player player, CallbackInfoReturnable<Boolean> cir) {
        // The override only turns the vanilla result into true and never into false. Example: with
        // a deadline of 100, the menu stays valid at tick 99, and from tick 100 on the vanilla
        // result stands again.
        if (REMSSettings.negativeItemStacks && NegativeItemStacks.getWorld(player).getGameTime() < this.rems$destroyedChestDeadline) {
            cir.setReturnValue(true);
        }
    }
}
