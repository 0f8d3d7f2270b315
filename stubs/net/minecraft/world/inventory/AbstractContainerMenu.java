// Stands in for Minecraft's AbstractContainerMenu: slots, the stack on the cursor, and clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack carried) {
		this.carried = carried;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
		doClick(slotIndex, button, input, player);
	}

	// A pickup merges the cursor into a matching slot, or swaps the two. A throw takes one item, or
	// the whole stack with button 1, out of the slot.
	private void doClick(int slotIndex, int button, ContainerInput input, Player player) {
		if (slotIndex < 0 || slotIndex >= slots.size()) {
			return;
		}
		Slot slot = slots.get(slotIndex);
		ItemStack stack = slot.getItem();
		if (input == ContainerInput.QUICK_MOVE) {
			quickMoveStack(player, slotIndex);
		} else if (input == ContainerInput.PICKUP && !carried.isEmpty() && ItemStack.isSameItemSameComponents(stack, carried)) {
			int moved = Math.max(0, Math.min(carried.getCount(), slot.getMaxStackSize(stack) - stack.getCount()));
			stack.grow(moved);
			carried.shrink(moved);
		} else if (input == ContainerInput.PICKUP) {
			slot.setByPlayer(carried);
			setCarried(stack);
		} else if (input == ContainerInput.THROW) {
			stack.split(button == 0 ? 1 : stack.getCount());
		}
	}

	// Fills matching stacks in the range first, then the first empty slot.
	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean fromLast) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int step = 0; step < endIndex - startIndex && !stack.isEmpty(); step++) {
				Slot slot = slots.get(fromLast ? endIndex - 1 - step : startIndex + step);
				ItemStack target = slot.getItem();
				if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
					int count = Math.max(0, Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount()));
					target.grow(count);
					stack.shrink(count);
					moved |= count > 0;
				} else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
					slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
					moved = true;
				}
			}
		}
		return moved;
	}

	// On close, the cursor stack goes back into the player's inventory.
	public void removed(Player player) {
		if (!carried.isEmpty()) {
			player.getInventory().add(-1, carried);
			setCarried(ItemStack.EMPTY);
		}
	}
}
