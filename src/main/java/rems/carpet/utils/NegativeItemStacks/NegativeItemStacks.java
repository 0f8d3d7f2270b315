/*
 * Lets item stacks hold zero or negative counts when the negativeItemStacks setting is on. The
 * count is kept in a custom tag under COUNT_KEY, reached by casting the stack to the
 * NegativeItemStack accessor. mark starts a stack at zero, updateStoredCount keeps the tag in step
 * while it holds a non-positive value, and forSerialization hands out a copy with a positive count
 * for writing.
 */
package rems.carpet.utils.NegativeItemStacks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import rems.carpet.REMSSettings;

public final class NegativeItemStacks {
    public static final String COUNT_KEY = "rems:negative_stack_count";

    private NegativeItemStacks() {}

    /**
     * Needs the setting on and a non-empty stack whose count is at most zero.
     */
    public static boolean isNegativeStack(ItemStack stack) {
        return REMSSettings.negativeItemStacks && !stack.isEmpty() && stack.getCount() <= 0;
    }

    /**
     * The addend must be a positive, stackable stack. It is compared with a one-item copy of the
     * negative stack, so only item and components decide the match, never the count.
     */
    public static boolean canAbsorb(ItemStack subtrahend, ItemStack addend) {
        if (isNegativeStack(subtrahend) && !addend.isEmpty() && addend.getCount() > 0 && addend.isStackable()) {
            ItemStack pattern = subtrahend.copyWithCount(1);
            return ItemStack.isSameItemSameComponents(pattern, addend);
        }
        return false;
    }

    /**
     * Creates the tag if absent, then stores 0 under COUNT_KEY and sets the live count to 0.
     */
    public static void mark(ItemStack stack) {
        NegativeItemStack data = (NegativeItemStack) stack;
        CompoundTag stackData = data.rems$getStackData();
        if (stackData == null) {
            stackData = new CompoundTag();
        }
        stackData.putInt(COUNT_KEY, 0);
        data.rems$setStackData(stackData);
        stack.setCount(0);
    }

    public static int getStoredCount(ItemStack stack) {
        CompoundTag stackData = ((NegativeItemStack) stack).rems$getStackData();
        // Returns 1 when there is no data or no key, so unmarked stacks read as positive; a stack
        // just marked reads 0.
        return stackData == null ? 1 : stackData.getIntOr(COUNT_KEY, 1);
    }

    public static void updateStoredCount(ItemStack stack, int count) {
        NegativeItemStack data = (NegativeItemStack) stack;
        CompoundTag stackData = data.rems$getStackData();
        // Updates only stacks whose stored count is still zero or below; a positive stored count
        // means the stack is not tracked.
        if (stackData == null || getStoredCount(stack) > 0) {
            return;
        }
        // A positive count removes the key, so later reads fall back to 1 and further updates are
        // skipped.
        if (count <= 0) {
            stackData.putInt(COUNT_KEY, count);
        } else {
            stackData.remove(COUNT_KEY);
        }
        data.rems$setStackData(stackData);
    }

    /**
     * Non-negative stacks pass through as is; negative ones are copied and given raw count 1,
     * leaving the original untouched.
     */
    public static ItemStack forSerialization(ItemStack stack) {
        if (!isNegativeStack(stack)) {
            return stack;
        }
        ItemStack copy = stack.copy();
        ((NegativeItemStack) copy).rems$setRawCount(1);
        return copy;
    }

    public static Level getWorld(Player player) {
        return player.level();
    }
}
