/*
 * While the setting is on, a positive, stackable incoming stack first tops up the inventory slots
 * that NegativeItemStacks.canAbsorb accepts. Whatever is left is then handed to the vanilla add.
 */
package rems.carpet.mixins.NegativeItemStacks;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

import rems.carpet.REMSSettings;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

@Mixin(Inventory.class)
public abstract class PlayerInventoryMixin {
    @WrapMethod(method = "add(ILnet/minecraft/world/item/ItemStack;)Z")
    private boolean absorbOrdinaryStacks(int requestedSlot, ItemStack incoming, Operation<Boolean> original) {
        if (!REMSSettings.negativeItemStacks || incoming.isEmpty() || incoming.getCount() <= 0 || !incoming.isStackable()) {
            return original.call(requestedSlot, incoming);
        }

        Inventory inventory = (Inventory) (Object) this;
        boolean absorbed = false;
        for (int slotIndex = 0; slotIndex < inventory.getContainerSize(); slotIndex++) {
            // A requested slot of -1 lets every slot be tried, and any other value limits the loop
            // to that one slot.
            if (requestedSlot != -1 && requestedSlot != slotIndex) {
                continue;
            }
            ItemStack target = inventory.getItem(slotIndex);
            if (!NegativeItemStacks.canAbsorb(target, incoming)) {
                continue;
            }

            int maxCount = inventory.getMaxStackSize(target);
            // The room left is computed as a long, so a target with a negative count cannot
            // overflow the subtraction. Example: with a maximum of 64 and a target at -10 the room
            // is 74, so an incoming 80 moves 74.
            int amount = (int) Math.min(incoming.getCount(), (long) maxCount - target.getCount());
            if (amount <= 0) {
                continue;
            }

            target.grow(amount);
            incoming.shrink(amount);
            inventory.setChanged();
            absorbed = true;

            if (incoming.isEmpty()) {
                return true;
            }
        }

        // Returns true if either this loop or the vanilla add moved any items.
        return original.call(requestedSlot, incoming) || absorbed;
    }
}
