// Stands in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
	private final Holder<Item> holder = Holder.direct(this);

	public Holder<Item> builtInRegistryHolder() {
		return holder;
	}
}
