// Stands in for Minecraft's Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.Collections;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	private final Player player;

	public Inventory(Player player) {
		// This stub has only the 36 main slots, unlike Minecraft, whose inventory size also counts
		// the armour and offhand slots.
		super(Collections.nCopies(36, ItemStack.EMPTY).toArray(new ItemStack[0]));
		this.player = player;
	}

	@Override
	public boolean stillValid(Player player) {
		return player == this.player && player.isAlive();
	}

	public int getFreeSlot() {
		for (int slot = 0; slot < getContainerSize(); slot++) {
			if (getItem(slot).isEmpty()) {
				return slot;
			}
		}
		return -1;
	}

	// A slot of -1 takes any slot. Matching stacks are filled first; the rest goes to a free slot.
	public boolean add(int slot, ItemStack stack) {
		int before = stack.getCount();
		for (int index = 0; index < getContainerSize() && !stack.isEmpty(); index++) {
			ItemStack target = getItem(index);
			if ((slot == -1 || slot == index) && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
				int moved = Math.max(0, Math.min(stack.getCount(), getMaxStackSize(target) - target.getCount()));
				target.grow(moved);
				stack.shrink(moved);
			}
		}
		int free = slot == -1 ? getFreeSlot() : slot;
		if (!stack.isEmpty() && free >= 0 && getItem(free).isEmpty()) {
			setItem(free, stack.copy());
			stack.setCount(0);
		}
		return stack.getCount() < before;
	}
}
