// Stands in for Minecraft's Items: the items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public final class Items {
	/**
	 * AIR is a plain Item in this stub, unlike Minecraft, which registers an AirItem.
	 */
	public static final Item AIR = register("air", new Item());
	public static final Item ENDER_EYE = register("ender_eye", new EnderEyeItem());
	public static final Item PIG_SPAWN_EGG = register("pig_spawn_egg", new SpawnEggItem(EntityType.PIG));

	private static Item register(String path, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, path, item);
	}
}
