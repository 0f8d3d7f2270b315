// Stands in for Minecraft's ChestMenu: a container's slots, then the player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;

	public ChestMenu(Inventory playerInventory, Container container) {
		this.container = container;
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			slots.add(new Slot(container, slot));
		}
		for (int slot = 0; slot < playerInventory.getContainerSize(); slot++) {
			slots.add(new Slot(playerInventory, slot));
		}
	}

	public Container getContainer() {
		return container;
	}

	@Override
	public boolean stillValid(Player player) {
		return container.stillValid(player);
	}

	// Moves a chest stack to the player's slots, last first, or a player's stack into the chest.
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();
		ItemStack original = stack.copy();
		int size = container.getContainerSize();
		boolean moved = index < size ? moveItemStackTo(stack, size, slots.size(), true) : moveItemStackTo(stack, 0, size, false);
		if (!moved) {
			return ItemStack.EMPTY;
		}
		if (stack.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		}
		return original;
	}
}
