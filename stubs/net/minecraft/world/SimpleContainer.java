// Stands in for Minecraft's SimpleContainer: a fixed row of slots that stays usable.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final List<ItemStack> items;

	public SimpleContainer(ItemStack... items) {
		this.items = new ArrayList<>(List.of(items));
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		// A slot out of range throws here, whereas Minecraft's SimpleContainer returns the empty
		// stack.
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// The stack is stored as given, whereas Minecraft's SimpleContainer also trims it to the
		// slot's limit and calls setChanged.
		items.set(slot, stack);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
