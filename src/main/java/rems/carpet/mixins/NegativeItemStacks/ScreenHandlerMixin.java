/*
 * Takes over container-menu clicks, shift-moves and menu closing whenever the cursor or the
 * clicked slot holds a negative stack, so that such a stack moves only as a whole. A pickup click
 * swaps the cursor and the slot outright, and a whole-stack insert places the stack into a single
 * empty slot. Closing the menu puts a negative cursor stack into a free inventory slot. Clicks
 * that involve no negative stack run as normal.
 */
package rems.carpet.mixins.NegativeItemStacks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

@Mixin(AbstractContainerMenu.class)
public abstract class ScreenHandlerMixin {
    @Inject(method = "doClick", at = @At("HEAD"), cancellable = true)
    private void moveNegativeStack(int slotIndex, int button, ContainerInput actionType, Player player, CallbackInfo ci) {
        AbstractContainerMenu handler = (AbstractContainerMenu) (Object) this;
        ItemStack cursor = handler.getCarried();
        boolean negativeCursor = NegativeItemStacks.isNegativeStack(cursor);
        boolean validSlot = slotIndex >= 0 && slotIndex < handler.slots.size();
        boolean negativeSlot = validSlot && NegativeItemStacks.isNegativeStack(handler.slots.get(slotIndex).getItem());
        // When neither the cursor nor the slot is negative, vanilla handles the click.
        if (!negativeCursor && !negativeSlot) {
            return;
        }

        if (actionType == ContainerInput.QUICK_MOVE) {
            if (negativeSlot) {
                Slot source = handler.slots.get(slotIndex);
                if ((button == 0 || button == 1) && source.mayPickup(player)) {
                    handler.quickMoveStack(player, slotIndex);
                }
                // The vanilla click is cancelled whether or not the move was allowed. A negative
                // cursor over a slot that is not negative falls through to vanilla for a quick
                // move.
                ci.cancel();
            }
            return;
        }

        // Every action type other than quick move, pickup and swap is refused.
        if (actionType != ContainerInput.PICKUP && actionType != ContainerInput.SWAP) {
            ci.cancel();
            return;
        }

        if (actionType == ContainerInput.SWAP) {
            // Hotbar and offhand swaps are left to vanilla even when a negative stack is involved.
            return;
        }

        if (!validSlot || button < 0 || button > 1) {
            ci.cancel();
            return;
        }

        Slot slot = handler.slots.get(slotIndex);
        ItemStack stack = slot.getItem();
        // Both sides must allow the exchange, and the cursor must fit the slot's limit, which any
        // negative count does. Example: a cursor at -5 passes against a limit of 64. If the
        // exchange is refused, nothing changes, but the click is still cancelled.
        if ((stack.isEmpty() || slot.mayPickup(player))
                && (cursor.isEmpty() || slot.mayPlace(cursor) && cursor.getCount() <= slot.getMaxStackSize(cursor))) {
            handler.setCarried(stack);
            slot.setByPlayer(cursor);
        }
        ci.cancel();
    }

    @Inject(method = "moveItemStackTo", at = @At("HEAD"), cancellable = true)
    private void insertWholeNegativeStack(ItemStack stack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        if (!NegativeItemStacks.isNegativeStack(stack)) {
            return;
        }

        AbstractContainerMenu handler = (AbstractContainerMenu) (Object) this;
        // Walks forward from startIndex, or backward from endIndex - 1, and stops at the first
        // empty slot that accepts the stack.
        for (int slotIndex = fromLast ? endIndex - 1 : startIndex;
             slotIndex >= startIndex && slotIndex < endIndex;
             slotIndex += fromLast ? -1 : 1) {
            Slot destination = handler.slots.get(slotIndex);
            if (!destination.hasItem()
                    && destination.mayPlace(stack)
                    && destination.getMaxStackSize(stack) > 0) {
                // The whole stack, including its signed count, goes into a single slot. The source
                // then ends at count 0, with storeSignedCount recording each step.
                destination.setByPlayer(stack.copy());
                stack.setCount(1);
                stack.setCount(0);
                cir.setReturnValue(true);
                return;
            }
        }
        // When no empty slot accepts the stack, the method reports false and the source is left
        // unchanged.
        cir.setReturnValue(false);
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void returnNegativeCursorStack(Player player, CallbackInfo ci) {
        AbstractContainerMenu handler = (AbstractContainerMenu) (Object) this;
        ItemStack cursor = handler.getCarried();
        if (NegativeItemStacks.isNegativeStack(cursor)) {
            // Only the server, and only for a living player, puts the stack back into a free slot.
            // With no free slot, this code places it nowhere.
            if (!NegativeItemStacks.getWorld(player).isClientSide() && player.isAlive()) {
                int emptySlot = player.getInventory().getFreeSlot();
                if (emptySlot >= 0) {
                    player.getInventory().setItem(emptySlot, cursor);
                }
            }
            // The cursor is cleared in every case, including on the client, so the rest of removed
            // sees an empty carried stack.
            handler.setCarried(ItemStack.EMPTY);
        }
    }
}
