/*
 * Tests the petCapture rule end to end. A named ender eye is thrown as a snowball, a hit compares
 * the mob's random value against a quarter, and a captured pig turns into an egg. From there the
 * tests check releasing the egg, how the pet behaves, saving, the per-world registry and the
 * limit. Each test starts a server in a temporary folder with a player whose overlay messages are
 * collected into messages, so the exact texts can be asserted. The rules and Carpet's language are
 * reset after each test.
 */
package rems.carpet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import carpet.CarpetSettings;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import rems.carpet.utils.PetCapture.CapturedPet;
import rems.carpet.utils.PetCapture.PetCapture;
import rems.carpet.utils.PetCapture.PetCaptureRegistry;

class PetCaptureTest {
    @TempDir
    Path folder;
    private ServerLevel level;
    private Player player;
    private final List<String> messages = new ArrayList<>();

    @BeforeEach
    void start() {
        level = new MinecraftServer(folder).overworld();
        player = new Player(level) {
            @Override
            public void sendOverlayMessage(Component message) {
                messages.add(message.getString());
            }
        };
        level.addFreshEntity(player);
        REMSSettings.petCapture = true;
    }

    @AfterEach
    void resetRules() {
        REMSSettings.petCapture = false;
        REMSSettings.petCaptureLimit = 5;
        CarpetSettings.language = "none";
    }

    // A pig in front of the player that always rolls the given value.
    private Mob pig(float roll) {
        // Every draw from this pig's random source returns roll, which fixes the outcome of the
        // capture.
        Mob pig = new Mob(EntityType.PIG, level) {
            @Override
            public RandomSource getRandom() {
                return () -> roll;
            }
        };
        pig.setPos(0, 0, 2);
        level.addFreshEntity(pig);
        return pig;
    }

    private InteractionResult useEye(ItemStack eye) {
        player.setItemInHand(MAIN_HAND, eye);
        return ((EnderEyeItem) Items.ENDER_EYE).use(level, player, MAIN_HAND);
    }

    private ItemStack pickUp(Mob at) {
        // The first entity in the mob's box, other than the player, is taken as the dropped egg;
        // discarding it removes it from the level as a pickup would.
        ItemEntity item = (ItemEntity) level.getEntities(player, at.getBoundingBox()).get(0);
        item.discard();
        return item.getItem();
    }

    // Returns the egg that a capture eye thrown at the pig drops, or null.
    private ItemStack throwAt(Mob pig) {
        ItemStack eye = new ItemStack(Items.ENDER_EYE, 2);
        // The name has surrounding spaces and mixed case, and the test relies on it still being
        // recognised as a capture eye.
        eye.set(DataComponents.CUSTOM_NAME, Component.literal(" capture EYE "));
        assertEquals(InteractionResult.SUCCESS, useEye(eye));
        // One of the two eyes is used up, and a snowball appears at the player carrying an item
        // that isProjectile recognises.
        assertEquals(1, eye.getCount());
        Snowball snowball = (Snowball) level.getEntities(player, player.getBoundingBox()).get(0);
        assertTrue(PetCapture.isProjectile(snowball.getItem()));
        // A single tick is expected to carry the snowball into the pig two blocks ahead.
        snowball.tick();
        // A captured pig has been removed from the level, and its egg lies where it stood.
        return pig.isRemoved() ? pickUp(pig) : null;
    }

    @Test
    void aCaptureEyeThrowsATaggedSnowballAndAPlainEyeStaysVanilla() {
        ItemStack plain = new ItemStack(Items.ENDER_EYE, 2);
        // A plain eye returns CONSUME and keeps both items, which shows the capture path was not
        // taken.
        assertEquals(InteractionResult.CONSUME, useEye(plain));
        assertEquals(2, plain.getCount());
        throwAt(pig(0.5F));
    }

    @Test
    void aHitUnderAQuarterRollCapturesTheMobAndAQuarterFails() {
        Mob pig = pig(0.24F);
        // A roll of 0.24 captures the pig and records it in the server's registry.
        assertTrue(PetCapture.isEgg(throwAt(pig)));
        assertTrue(PetCaptureRegistry.get(level.getServer()).contains(pig.getUUID()));
        // A roll of exactly 0.25 fails, so the bound is strict.
        assertNull(throwAt(pig(0.25F)));
        assertEquals(List.of("Captured! Your pet is in the egg.", "The capture failed. Try again."), messages);
    }

    @Test
    void anEggReleasesItsPetOnABlockOnlyOnce() {
        Mob pig = pig(0.0F);
        ItemStack egg = throwAt(pig);
        SpawnEggItem item = (SpawnEggItem) egg.getItem();
        player.setItemInHand(MAIN_HAND, egg);
        // Using the egg in the air fails, and it spawns no offspring from a pig; only use on a
        // block releases the pet and uses up the egg.
        assertEquals(InteractionResult.FAIL, item.use(level, player, MAIN_HAND));
        assertTrue(SpawnEggItem.spawnOffspringFromSpawnEgg(player, pig(0.0F), EntityType.PIG, level, Vec3.ZERO, egg).isEmpty());
        UseOnContext onBlock = new UseOnContext(level, player, egg, new BlockPos(5, 63, 5), Direction.UP);
        assertEquals(InteractionResult.SUCCESS, item.useOn(onBlock));
        assertTrue(egg.isEmpty());
        // The released pig keeps its UUID and has the thrower as its owner.
        assertEquals(player.getUUID(), ((CapturedPet) level.getEntity(pig.getUUID())).rems$getPetOwner());
        egg.setCount(1);
        // Giving the egg back a count of 1 does not allow a second release.
        assertEquals(InteractionResult.FAIL, item.useOn(onBlock));
    }

    @Test
    void aPetFollowsTakesNoTargetSitsOnAClickAndASneakingClickReclaimsIt() {
        Mob pet = pig(0.0F);
        PetCapture.assignOwner(pet, player);
        pet.setPos(0, 0, 10);
        // One aiStep moves the pet from z 10 toward the player standing near 0.
        pet.aiStep();
        assertTrue(pet.getZ() < 10);
        pet.setTarget(player);
        // A target set on a pet is cleared.
        assertNull(pet.getTarget());
        assertEquals(InteractionResult.SUCCESS, pet.interact(player, MAIN_HAND, Vec3.ZERO));
        assertTrue(((CapturedPet) pet).rems$isPetSitting());
        player.setShiftKeyDown(true);
        // A plain click made the pet sit, and a click while sneaking turns it back into an egg at
        // its place.
        pet.interact(player, MAIN_HAND, Vec3.ZERO);
        assertTrue(PetCapture.isEgg(pickUp(pet)));
    }

    @Test
    void petsAndRecordsPersistAndTheLimitAndAnUnreadableFileRefuseBeforeTheRoll() throws Exception {
        // This pig is never added to the level; it is only clicked, saved and loaded.
        Mob pet = new Mob(EntityType.PIG, level);
        PetCapture.assignOwner(pet, player);
        // The click sets the pet to sitting, and the load below checks that this survives a save.
        pet.interact(player, MAIN_HAND, Vec3.ZERO);
        CapturedPet loaded = (CapturedPet) new Mob(EntityType.PIG, level);
        ((Mob) loaded).load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), PetCapture.save(pet)));
        assertEquals(player.getUUID(), loaded.rems$getPetOwner());
        assertTrue(loaded.rems$isPetSitting());

        // A limit of 1 is filled by the first capture.
        REMSSettings.petCaptureLimit = 1;
        Mob captured = pig(0.0F);
        throwAt(captured);
        // A second server on the same folder reads the record back from the file, which shows the
        // record was written.
        assertTrue(PetCaptureRegistry.get(new MinecraftServer(folder)).contains(captured.getUUID()));
        // The next capture is refused by the limit even with a roll of 0.
        assertNull(throwAt(pig(0.0F)));
        CarpetSettings.language = "zh_cn";
        // With zh_cn set, the same refusal comes from that language's file.
        assertNull(throwAt(pig(0.0F)));
        // A directory where the registry file should be cannot be read, so the registry is
        // unavailable and the capture is refused with nothing changed.
        Files.createDirectories(folder.resolve("other/rems_pets.properties"));
        PetCapture.capture(new Mob(EntityType.PIG, new MinecraftServer(folder.resolve("other")).overworld()), player, 0.0F);
        // The four messages arrive in order: the capture, the two refusals in each language, and
        // the file refusal.
        assertEquals(List.of("Captured! Your pet is in the egg.", "You already hold as many pets as allowed (1).", "你持有的宠物已达上限（1）。",
                "无法读写宠物记录，未做任何改动。"), messages);
    }

    @Test
    void aCapturedDragonFliesTowardAboveItsOwnerWithItsPartsLaidOut() {
        EnderDragon dragon = new EnderDragon(EntityType.ENDER_DRAGON, level);
        dragon.setPos(0, 10, 40);
        PetCapture.assignOwner(dragon, player);
        dragon.aiStep();
        // In one aiStep the dragon moves from z 40 to 39.7, toward the point above its owner.
        assertEquals(39.7, dragon.getZ(), 1.0E-9);
        // Its first part is laid out 6 blocks farther along, at 33.7.
        assertEquals(33.7, dragon.getSubEntities()[0].getZ(), 1.0E-9);
    }
}
