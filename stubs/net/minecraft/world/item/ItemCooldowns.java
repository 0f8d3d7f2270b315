// Stands in for Minecraft's ItemCooldowns; nothing in the stand-in world waits on a cooldown, so it
// keeps none.
package net.minecraft.world.item;

public class ItemCooldowns {
	public void addCooldown(ItemStack stack, int ticks) {
	}
}
