/*
 * Turns mobs into spawn-egg items and back. A named ender eye is thrown as a snowball carrying a
 * marker tag, and a capture, which succeeds 25% of the time, packs the mob's saved data, owner and
 * UUID into the egg's custom data. Release rebuilds the mob from that payload at a given position.
 * A server-wide PetCaptureRegistry is consulted on capture and release to enforce a per-owner
 * limit, and its entries are rolled back when a later spawn step fails. Owner and sitting state
 * live on the mob through the CapturedPet cast, and tickPet makes a pet follow its owner.
 */
package rems.carpet.utils.PetCapture;

import carpet.CarpetSettings;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

import rems.carpet.REMSSettings;
import rems.carpet.utils.ComponentTranslate;

public final class PetCapture {
    /**
     * PAYLOAD keys the egg's compound and PROJECTILE marks thrown eyes; OWNER and SITTING are
     * written into the saved entity data.
     */
    public static final String PAYLOAD = "rems:pet_capture";
    public static final String PROJECTILE = "rems:capture_eye";
    public static final String OWNER = "rems:pet_owner";
    public static final String SITTING = "rems:pet_sitting";

    private PetCapture() {}

    /**
     * Returns a copy of the custom data or a fresh tag; edits reach the stack only through
     * setData.
     */
    public static CompoundTag data(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? new CompoundTag() : data.copyTag();
    }

    public static void setData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Only an ender eye with a custom name counts. Its trimmed display name must equal one of two
     * fixed names, the English one ignoring case.
     */
    public static boolean isEye(ItemStack stack) {
        if (!stack.is(Items.ENDER_EYE) || stack.isEmpty()) {
            return false;
        }
        if (stack.get(DataComponents.CUSTOM_NAME) == null) {
            return false;
        }
        String name = stack.getHoverName().getString().trim();
        return name.equals("收服之眼") || name.equalsIgnoreCase("Capture Eye");
    }

    public static boolean isEgg(ItemStack stack) {
        return stack.getItem() instanceof SpawnEggItem && data(stack).contains(PAYLOAD);
    }

    public static boolean isProjectile(ItemStack stack) {
        return data(stack).contains(PROJECTILE);
    }

    /**
     * Works only on the server. A one-item copy tagged PROJECTILE rides a Snowball launched at
     * speed 1.5 with inaccuracy 1.0. If spawning fails nothing is consumed; otherwise one eye is
     * used up outside creative and a 10-tick cooldown follows.
     */
    public static boolean throwEye(Player player, ItemStack eye) {
        Level world = world(player);
        if (!(world instanceof ServerLevel serverWorld)) {
            return false;
        }
        ItemStack eyeStack = eye.copyWithCount(1);
        CompoundTag tag = data(eyeStack);
        tag.putBoolean(PROJECTILE, true);
        setData(eyeStack, tag);
        Snowball projectile = new Snowball(serverWorld, player, eyeStack);
        projectile.setOwner(player);
        projectile.setItem(eyeStack);
        projectile.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
        projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
        if (!serverWorld.addFreshEntity(projectile)) {
            return false;
        }
        if (!player.isCreative()) {
            eye.shrink(1);
        }
        player.getCooldowns().addCooldown(eyeStack, 10);
        return true;
    }

    /**
     * Owner lookup order: the owner stored by capture, then a tame animal's owner reference, then
     * a tamed horse's. A tamed mob with no owner reference yields null.
     */
    public static UUID owner(Mob mob) {
        UUID captured = ((CapturedPet) mob).rems$getPetOwner();
        if (captured != null) {
            return captured;
        }
        if (mob instanceof TamableAnimal tamable && tamable.isTame()) {
            return tamable.getOwnerReference() == null ? null : tamable.getOwnerReference().getUUID();
        }
        if (mob instanceof AbstractHorse horse && horse.isTamed()) {
            return horse.getOwnerReference() == null ? null : horse.getOwnerReference().getUUID();
        }
        return null;
    }

    /**
     * The mob must be alive, present, unridden and not riding, and either ownerless or owned by
     * this player. The last two clauses refuse a tamed animal or horse whose owner resolves to
     * null. A wild wolf has a null owner and passes; a tamed wolf with a null owner reference
     * fails.
     */
    public static boolean canCapture(Mob mob, Player player) {
        UUID owner = owner(mob);
        return mob.isAlive()
            && !mob.isRemoved()
            && !mob.isVehicle()
            && !mob.isPassenger()
            && (owner == null || owner.equals(player.getUUID()))
            && (!(mob instanceof TamableAnimal tamable) || !tamable.isTame() || owner != null)
            && (!(mob instanceof AbstractHorse horse) || !horse.isTamed() || owner != null);
    }

    /**
     * Stores the player as owner and sets the pet not sitting, persistent, untargeted and with AI
     * on. A wither gets zero invulnerable ticks and its three head targets reset; a dragon is
     * detached from its fight. Tamables and horses are also tamed by the usual calls.
     */
    public static void assignOwner(Mob mob, Player player) {
        ((CapturedPet) mob).rems$setPetOwner(player.getUUID());
        ((CapturedPet) mob).rems$setPetSitting(false);
        mob.setPersistenceRequired();
        mob.setTarget(null);
        mob.setNoAi(false);
        if (mob instanceof WitherBoss wither) {
            wither.setInvulnerableTicks(0);
            for (int head = 0; head < 3; head++) {
                wither.setAlternativeTarget(head, 0);
            }
        }
        if (mob instanceof EnderDragon dragon) {
            dragon.setDragonFight(null);
        }
        if (mob instanceof TamableAnimal tamable) {
            tamable.setTame(true, true);
            tamable.tame(player);
            tamable.setOrderedToSit(false);
        }
        if (mob instanceof AbstractHorse horse) {
            horse.setOwner(player);
            horse.setTamed(true);
        }
    }

    /**
     * Returns null if the mob will not save as a passenger.
     */
    public static CompoundTag save(Mob mob) {
        TagValueOutput output = TagValueOutput.createWithContext(
            ProblemReporter.DISCARDING,
            world(mob).registryAccess()
        );
        if (!mob.saveAsPassenger(output)) {
            return null;
        }
        CompoundTag tag = output.buildResult();
        // Riders and the leash are stripped under both key casings, so a released mob brings
        // neither back.
        tag.remove("Passengers");
        tag.remove("Leash");
        tag.remove("leash");
        // Creepers are stored unignited.
        if (mob instanceof Creeper) {
            tag.putBoolean("ignited", false);
        }
        return tag;
    }

    /**
     * Returns EMPTY when save fails. The egg is the mob type's spawn egg, or a pig spawn egg when
     * there is none. Its payload holds version 1, owner UUID, mob UUID and entity data, and
     * release checks all four.
     */
    public static ItemStack egg(Mob mob, Player player) {
        CompoundTag entity = save(mob);
        if (entity == null) {
            return ItemStack.EMPTY;
        }
        entity.putString(OWNER, player.getStringUUID());
        entity.putBoolean(SITTING, false);
        ItemStack egg = SpawnEggItem.byId(mob.getType())
            .map(item -> new ItemStack(item, 1))
            .orElseGet(() -> new ItemStack(Items.PIG_SPAWN_EGG));
        CompoundTag payload = new CompoundTag();
        payload.putInt("version", 1);
        payload.putString("owner", player.getStringUUID());
        payload.putString("uuid", mob.getStringUUID());
        payload.put("entity", entity);
        CompoundTag root = new CompoundTag();
        root.put(PAYLOAD, payload);
        setData(egg, root);
        egg.set(DataComponents.CUSTOM_NAME, petEggName(mob, player));
        // A stack size of 1 keeps each egg to a single pet.
        egg.set(DataComponents.MAX_STACK_SIZE, 1);
        return egg;
    }

    /**
     * Uses Carpet's language, defaulting to en_us; any zh locale picks the Chinese prefix. A
     * nametag wins over the type name, so a wolf named Rex under en_us gives "Pet: Rex".
     */
    private static Component petEggName(Mob mob, Player player) {
        String language = CarpetSettings.language == null ? "en_us" : CarpetSettings.language.toLowerCase();
        boolean chinese = language.startsWith("zh");
        String prefix = chinese ? "宠物" : "Pet: ";
        Component entityName = mob.getName();
        Component nameplate = mob.getCustomName();
        Component petName = nameplate == null ? entityName : nameplate;
        return Component.literal(prefix).append(petName);
    }

    /**
     * Checks the setting, capturability, the server side, registry availability and the limit, in
     * that order, before rolling. Random comes from the caller and succeeds below 0.25, so 0.1
     * captures and 0.3 fails. The egg is dropped before the registry entry is taken, and the mob
     * is discarded only after both succeed.
     */
    public static boolean capture(Mob mob, Player player, float random) {
        if (!REMSSettings.petCapture || !canCapture(mob, player)) {
            return false;
        }
        if (!(world(mob) instanceof ServerLevel serverWorld)) {
            return false;
        }
        PetCaptureRegistry.observe(mob);
        PetCaptureRegistry registry = PetCaptureRegistry.get(serverWorld.getServer());
        if (!registry.isAvailable()) {
            notify(player, "petCapture.storage_failed");
            return false;
        }
        String entityType = PetCaptureRegistry.type(mob);
        if (!registry.canAcquire(mob.getUUID(), player.getUUID(), entityType)) {
            notify(player, "petCapture.limit", REMSSettings.petCaptureLimit);
            return false;
        }
        // Failed rolls consume nothing here; any eye cost is the caller's.
        if (random >= 0.25F) {
            notify(player, "petCapture.failed");
            return false;
        }
        ItemStack egg = egg(mob, player);
        if (egg.isEmpty()) {
            return false;
        }
        ItemEntity item = new ItemEntity(serverWorld, mob.getX(), mob.getY(), mob.getZ(), egg);
        item.setPickUpDelay(0);
        if (!serverWorld.addFreshEntity(item)) {
            return false;
        }
        // If the registry refuses, the dropped egg is discarded so no egg exists without an entry.
        if (!registry.acquire(mob.getUUID(), player.getUUID(), entityType)) {
            item.discard();
            notify(player, "petCapture.storage_failed");
            return false;
        }
        mob.discard();
        notify(player, "petCapture.success");
        return true;
    }

    /**
     * Needs sneaking and an owner stored by capture; a vanilla tame owner alone is not enough. The
     * registry is only checked for availability, never acquired, and the mob is removed once its
     * egg is dropped.
     */
    public static boolean reclaim(Mob mob, Player player) {
        if (!REMSSettings.petCapture || !canCapture(mob, player)
            || !player.isShiftKeyDown() || !(world(mob) instanceof ServerLevel serverWorld)) {
            return false;
        }
        UUID owner = ((CapturedPet) mob).rems$getPetOwner();
        if (owner == null || !owner.equals(player.getUUID())) {
            return false;
        }
        ItemStack egg = egg(mob, player);
        if (egg.isEmpty()) {
            return false;
        }
        PetCaptureRegistry registry = PetCaptureRegistry.get(serverWorld.getServer());
        if (!registry.isAvailable()) {
            notify(player, "petCapture.storage_failed");
            return false;
        }
        ItemEntity dropped = new ItemEntity(serverWorld, mob.getX(), mob.getY(), mob.getZ(), egg);
        dropped.setPickUpDelay(0);
        if (!serverWorld.addFreshEntity(dropped)) {
            return false;
        }
        mob.discard();
        notify(player, "petCapture.reclaimed");
        return true;
    }

    /**
     * Refuses when the setting is off, the stack is not a pet egg, the payload is not version 1,
     * or the player is not the stored owner. On success exactly one egg is used.
     */
    public static boolean release(ItemStack egg, Player player, Vec3 position) {
        if (!REMSSettings.petCapture || !isEgg(egg) || egg.getCount() <= 0) {
            return false;
        }
        if (!(world(player) instanceof ServerLevel serverWorld)) {
            return false;
        }
        CompoundTag payload = data(egg).getCompoundOrEmpty(PAYLOAD);
        if (payload.getIntOr("version", 0) != 1) {
            return false;
        }
        UUID owner = uuid(payload.getStringOr("owner", ""));
        UUID entityId = uuid(payload.getStringOr("uuid", ""));
        if (owner == null || entityId == null || !owner.equals(player.getUUID())) {
            return false;
        }
        // Any live entity with the stored UUID in any level blocks the release, so one pet cannot
        // exist twice.
        for (ServerLevel level : serverWorld.getServer().getAllLevels()) {
            if (level.getEntity(entityId) != null) {
                return false;
            }
        }
        CompoundTag entityData = payload.getCompoundOrEmpty("entity").copy();
        // The type comes from the saved "id" key and must be a registered type that creates a Mob.
        Identifier typeId = Identifier.tryParse(entityData.getStringOr("id", ""));
        if (typeId == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(typeId)) {
            return false;
        }
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(typeId);
        Entity entity = type.create(serverWorld, EntitySpawnReason.SPAWN_ITEM_USE);
        if (!(entity instanceof Mob mob)) {
            return false;
        }
        // Stripped again because the egg's data may not have come from save.
        entityData.remove("Passengers");
        entityData.remove("Leash");
        entityData.remove("leash");
        // Bad saved data ends the release instead of throwing.
        try {
            mob.load(TagValueInput.create(ProblemReporter.DISCARDING, serverWorld.registryAccess(), entityData));
        } catch (RuntimeException ignored) {
            return false;
        }
        // The stored UUID is forced back after loading, since the duplicate check and registry are
        // keyed by it.
        mob.setUUID(entityId);
        mob.snapTo(position.x, position.y, position.z, player.getYRot(), 0.0F);
        mob.setDeltaMovement(Vec3.ZERO);
        assignOwner(mob, player);
        // Spawn checks run only after the owner is set: the mob must be alive, inside the world
        // border and clear of collisions.
        if (!mob.isAlive() || !serverWorld.getWorldBorder().isWithinBounds(mob.getBoundingBox())
            || !serverWorld.noCollision(mob, mob.getBoundingBox())) {
            return false;
        }
        PetCaptureRegistry registry = PetCaptureRegistry.get(serverWorld.getServer());
        String entityType = PetCaptureRegistry.type(mob);
        if (!registry.isAvailable()) {
            notify(player, "petCapture.storage_failed");
            return false;
        }
        // The registry must agree with this UUID, owner and type before the limit check and
        // acquire.
        if (!registry.matches(entityId, owner, entityType)) {
            return false;
        }
        if (!registry.canAcquire(entityId, owner, entityType)) {
            notify(player, "petCapture.limit", REMSSettings.petCaptureLimit);
            return false;
        }
        // Recorded first so a failed spawn removes only an entry this call created, never one that
        // existed already.
        boolean alreadyOwned = registry.contains(entityId);
        if (!registry.acquire(entityId, owner, entityType)) {
            notify(player, "petCapture.storage_failed");
            return false;
        }
        if (!serverWorld.addFreshEntity(mob)) {
            if (!alreadyOwned) {
                registry.remove(entityId, owner);
            }
            return false;
        }
        // Shrunk only after the mob is in the world.
        egg.shrink(1);
        return true;
    }

    /**
     * Called on a pet each tick. It clears the target and looks up the owner by UUID in the pet's
     * own level. A standing pet follows at speed 1.1 while farther than 3 blocks (squared 9) and
     * nearer than 128 (squared 16384), and stops outside that range. Its controls are then ticked
     * here directly.
     */
    public static void tickPet(Mob mob) {
        CapturedPet pet = (CapturedPet) mob;
        mob.setTarget(null);
        Player owner = world(mob).getPlayerByUUID(pet.rems$getPetOwner());
        if (!pet.rems$isPetSitting() && owner != null && owner.isAlive()) {
            mob.getLookControl().setLookAt(owner, 30.0F, 30.0F);
            if (mob.distanceToSqr(owner) > 9.0 && mob.distanceToSqr(owner) < 16384.0) {
                mob.getNavigation().moveTo(owner, 1.1);
            } else {
                mob.getNavigation().stop();
            }
            mob.getNavigation().tick();
            mob.getMoveControl().tick();
            mob.getLookControl().tick();
            mob.getJumpControl().tick();
            return;
        }
        mob.getNavigation().stop();
        // Sitting, or missing or dead owner: stops and zeroes horizontal motion only, keeping
        // vertical motion so the pet still falls.
        mob.setDeltaMovement(0.0, mob.getDeltaMovement().y, 0.0);
    }

    /**
     * Sends a translated message to the player's overlay bar.
     */
    private static void notify(Player player, String key, Object... args) {
        player.sendOverlayMessage(ComponentTranslate.tr(key, args));
    }

    public static String string(CompoundTag tag, String key) {
        return tag.getStringOr(key, "");
    }

    public static CompoundTag compound(CompoundTag tag, String key) {
        return tag.getCompoundOrEmpty(key);
    }

    /**
     * Returns null for null, empty or malformed text, so release can treat bad payload fields as a
     * refusal.
     */
    public static UUID uuid(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Level world(Entity entity) {
        return entity.level();
    }
}
