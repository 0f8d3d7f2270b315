// Stands in for Minecraft's SpawnEggItem: spawns its entity type on a block, or as offspring of a mob.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
	private static final Map<EntityType<?>, SpawnEggItem> BY_TYPE = new HashMap<>();

	private final EntityType<? extends Mob> type;

	public SpawnEggItem(EntityType<? extends Mob> type) {
		this.type = type;
		BY_TYPE.put(type, this);
	}

	public static Optional<SpawnEggItem> byId(EntityType<?> type) {
		return Optional.ofNullable(BY_TYPE.get(type));
	}

	public InteractionResult useOn(UseOnContext context) {
		if (context.getLevel() instanceof ServerLevel level) {
			spawn(type, level, Vec3.atBottomCenterOf(context.getClickedPos().relative(context.getClickedFace())), context.getItemInHand());
		}
		return InteractionResult.SUCCESS;
	}

	// Used in the air, an egg spawns nothing in a world without water.
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public static Optional<Mob> spawnOffspringFromSpawnEgg(Player player, Mob mob, EntityType<? extends Mob> type, ServerLevel level, Vec3 position, ItemStack stack) {
		// This stub always spawns a full-grown mob; Minecraft makes a baby and gives nothing when
		// the mob cannot be one.
		return Optional.of(spawn(type, level, position, stack));
	}

	private static Mob spawn(EntityType<? extends Mob> type, ServerLevel level, Vec3 position, ItemStack stack) {
		Mob mob = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
		mob.snapTo(position.x, position.y, position.z, 0.0F, 0.0F);
		level.addFreshEntity(mob);
		// This stub shrinks the stack even for creative players, unlike Minecraft, which leaves
		// their egg.
		stack.shrink(1);
		return mob;
	}
}
