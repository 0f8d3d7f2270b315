// Stands in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	boolean stillValid(Player player);

	default int getMaxStackSize(ItemStack stack) {
		// There is no container-wide cap here, whereas Minecraft takes the smaller of the
		// container's limit (99 by default) and the stack's limit.
		return stack.getMaxStackSize();
	}

	default void setChanged() {
	}
}
