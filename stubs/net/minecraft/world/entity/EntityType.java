// Stands in for Minecraft's EntityType: a registered kind of entity that can be created.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", "Player", (type, level) -> new Player(level));
	public static final EntityType<ItemEntity> ITEM = register("item", "Item", (type, level) -> new ItemEntity(level, 0.0, 0.0, 0.0, ItemStack.EMPTY));
	public static final EntityType<Snowball> SNOWBALL = register("snowball", "Snowball", (type, level) -> new Snowball(level, null, ItemStack.EMPTY));
	/**
	 * The pig is a plain Mob here, not Minecraft's Pig with its own goals.
	 */
	public static final EntityType<Mob> PIG = register("pig", "Pig", Mob::new);
	public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", "Ender Dragon", EnderDragon::new);

	private final EntityFactory<T> factory;
	private final String name;

	private EntityType(EntityFactory<T> factory, String name) {
		this.factory = factory;
		this.name = name;
	}

	private static <T extends Entity> EntityType<T> register(String path, String name, EntityFactory<T> factory) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, path, new EntityType<>(factory, name));
	}

	/**
	 * The spawn reason is ignored here, whereas Minecraft's create returns null for a type not
	 * enabled by the level's feature flags.
	 */
	public T create(Level level, EntitySpawnReason reason) {
		return factory.create(this, level);
	}

	public Component getDescription() {
		// This is a literal English name, whereas Minecraft gives a translatable component.
		return Component.literal(name);
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
