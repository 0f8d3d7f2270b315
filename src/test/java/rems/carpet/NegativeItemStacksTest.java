/*
 * Tests the negativeItemStacks rule through the game as the mixins change it. The cases are a
 * chest broken while it is viewed, splitting and growing marked stacks, picking up, clicks and
 * closing in a chest menu, saving through both codecs, and the rule switched off. The constructor
 * builds a fresh level with one player and turns the rule on, and resetRule turns it off after
 * each test so that other test classes see the default.
 */
package rems.carpet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

class NegativeItemStacksTest {
    private final Level level = new Level(false);
    private final Player player = new Player(level);
    private final Inventory inventory = player.getInventory();

    NegativeItemStacksTest() {
        level.addFreshEntity(player);
        REMSSettings.negativeItemStacks = true;
    }

    @AfterEach
    void resetRule() {
        REMSSettings.negativeItemStacks = false;
    }

    /**
     * The stack is marked before its count is set, so a count of zero or below lands on a stack
     * that is already marked.
     */
    private static ItemStack eyes(int count) {
        ItemStack stack = new ItemStack(Items.ENDER_EYE);
        NegativeItemStacks.mark(stack);
        stack.setCount(count);
        return stack;
    }

    // Breaks a chest that the player views; its block is gone, so only the mod keeps the menu valid.
    private ChestMenu breakViewedChest(ItemStack... stacks) {
        SimpleContainer chest = new SimpleContainer(stacks) {
            @Override
            public boolean stillValid(Player player) {
                return false;
            }
        };
        // The menu is set before the drop so that the mixin finds it on a player in the level.
        player.containerMenu = new ChestMenu(inventory, chest);
        Containers.dropContents(level, new BlockPos(0, 64, 0), chest);
        return (ChestMenu) player.containerMenu;
    }

    @Test
    void aChestBrokenWhileViewedLeavesMarkedZeroStacksForOneMoreTick() {
        ChestMenu menu = breakViewedChest(new ItemStack(Items.ENDER_EYE, 20), new ItemStack(Items.PIG_SPAWN_EGG, 3));
        for (int slot = 0; slot < 2; slot++) {
            // Each emptied slot reads count 0 yet is not empty, which is the effect of the mark.
            assertEquals(0, menu.getContainer().getItem(slot).getCount());
            assertFalse(menu.getContainer().getItem(slot).isEmpty());
        }
        // The menu is still valid during the drop's own tick and stops being valid once one tick
        // passes.
        assertTrue(menu.stillValid(player));
        level.tickTime();
        assertFalse(menu.stillValid(player));
    }

    @Test
    void aMarkedStackSplitsBelowZeroAndGrowingItBackUnmarksIt() {
        ItemStack stack = eyes(0);
        // Splitting 3 from a marked stack of 0 hands out 3 and leaves -3.
        assertEquals(3, stack.split(3).getCount());
        assertEquals(-3, stack.getCount());
        assertEquals(-3, NegativeItemStacks.getStoredCount(stack));
        stack.grow(5);
        // After growing by 5 from -3, the stored count is expected to read 1.
        assertEquals(1, NegativeItemStacks.getStoredCount(stack));
    }

    @Test
    void pickingUpFillsAMatchingNegativeSlotOnly() {
        inventory.setItem(5, eyes(-4));
        // Slot -1 lets add choose the slot, and the ten eyes go to the matching slot 5, taking it
        // from -4 to 6.
        inventory.add(-1, new ItemStack(Items.ENDER_EYE, 10));
        assertEquals(6, inventory.getItem(5).getCount());
        inventory.setItem(5, eyes(-4));
        // Spawn eggs do not match the eyes, so slot 5 keeps its -4.
        inventory.add(-1, new ItemStack(Items.PIG_SPAWN_EGG, 10));
        assertEquals(-4, inventory.getItem(5).getCount());
    }

    @Test
    void clicksMoveNegativeStacksWholeAndClosingKeepsOrLosesTheCursor() {
        SimpleContainer chest = new SimpleContainer(eyes(-2), ItemStack.EMPTY);
        ChestMenu menu = new ChestMenu(inventory, chest);
        menu.setCarried(new ItemStack(Items.PIG_SPAWN_EGG, 5));
        // Clicking with 5 eggs carried swaps them whole for the -2 eyes, so slot 0 then holds the
        // 5 eggs.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(5, chest.getItem(0).getCount());
        menu.clicked(1, 0, ContainerInput.PICKUP, player);
        // The carried eyes are put into empty slot 1, and throwing from that slot leaves it at -2.
        menu.clicked(1, 0, ContainerInput.THROW, player);
        assertEquals(-2, chest.getItem(1).getCount());
        // A shift-click moves the whole -2 stack out of the chest and into inventory slot 35.
        menu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(chest.getItem(1).isEmpty());
        assertEquals(-2, inventory.getItem(35).getCount());

        menu.setCarried(eyes(-1));
        // Closing the menu puts a carried negative stack into the first free inventory slot.
        menu.removed(player);
        assertEquals(-1, inventory.getItem(0).getCount());
        // With all 36 slots full of eggs, closing leaves no room, and the cursor ends up empty.
        for (int slot = 0; slot < 36; slot++) {
            inventory.setItem(slot, new ItemStack(Items.PIG_SPAWN_EGG));
        }
        menu.setCarried(eyes(-1));
        menu.removed(player);
        assertTrue(menu.getCarried().isEmpty());

        // A cursor over the slot's limit does not swap with a negative stack.
        chest.setItem(0, eyes(-2));
        menu.setCarried(new ItemStack(Items.PIG_SPAWN_EGG, 65));
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(-2, chest.getItem(0).getCount());
    }

    @Test
    void aNegativeStackIsSavedWithCountOneAndLoadedBack() {
        // A -5 stack is written with count 1 and decoded back to -5, and MAP_CODEC gives the same
        // round trip.
        CompoundTag saved = ItemStack.CODEC.encode(eyes(-5));
        assertEquals(1, saved.getIntOr("count", 0));
        assertEquals(-5, ItemStack.CODEC.decode(saved).getCount());
        assertEquals(-5, ItemStack.MAP_CODEC.decode(ItemStack.MAP_CODEC.encode(eyes(-5))).getCount());
    }

    @Test
    void withTheRuleOffEveryPlaceStaysVanilla() {
        // With the rule off, each case goes back to the game's own result. The dropped slot reads
        // empty and the menu is invalid at once, splitting -3 gives nothing, the pickup skips slot
        // 5 and lands in slot 0, and the count is saved as 0.
        REMSSettings.negativeItemStacks = false;
        ChestMenu menu = breakViewedChest(new ItemStack(Items.ENDER_EYE, 20));
        assertTrue(menu.getContainer().getItem(0).isEmpty());
        assertFalse(menu.stillValid(player));
        ItemStack stack = eyes(-3);
        assertTrue(stack.split(3).isEmpty());
        inventory.setItem(5, stack);
        inventory.add(-1, new ItemStack(Items.ENDER_EYE, 10));
        assertEquals(10, inventory.getItem(0).getCount());
        assertEquals(0, ItemStack.CODEC.encode(stack).getIntOr("count", 1));
    }
}
