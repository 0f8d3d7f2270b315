// Stands in for Minecraft's Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	private final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public boolean stillValid(Player player) {
		return player == this.player && player.isAlive();
	}

	public int getFreeSlot() {
		for (int slot = 0; slot < items.size(); slot++) {
			if (items.get(slot).isEmpty()) {
				return slot;
			}
		}
		return -1;
	}

	// A slot of -1 takes any slot. Matching stacks are filled first; the rest goes to a free slot.
	public boolean add(int slot, ItemStack stack) {
		int before = stack.getCount();
		for (int index = 0; index < items.size() && !stack.isEmpty(); index++) {
			ItemStack target = items.get(index);
			if ((slot == -1 || slot == index) && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
				int moved = Math.max(0, Math.min(stack.getCount(), getMaxStackSize(target) - target.getCount()));
				target.grow(moved);
				stack.shrink(moved);
			}
		}
		int free = slot == -1 ? getFreeSlot() : slot;
		if (!stack.isEmpty() && free >= 0 && items.get(free).isEmpty()) {
			items.set(free, stack.copy());
			stack.setCount(0);
		}
		return stack.getCount() < before;
	}
}
