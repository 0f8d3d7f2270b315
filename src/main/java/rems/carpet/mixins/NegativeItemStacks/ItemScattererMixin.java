/*
 * With negativeItemStacks on, this marks the stacks that dropping a broken container's contents
 * left empty, using NegativeItemStacks. Each player whose ChestMenu shows that same container is
 * then told, through NegativeItemScreenHandler, to stay valid until the next game tick. The
 * non-empty stacks are collected before the original drop runs, and the same objects are checked
 * again afterwards.
 */
package rems.carpet.mixins.NegativeItemStacks;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

import rems.carpet.REMSSettings;
import rems.carpet.utils.NegativeItemStacks.NegativeItemScreenHandler;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

@Mixin(Containers.class)
public abstract class ItemScattererMixin {
    /**
     * After a broken container's contents are dropped, the stacks that the drop emptied are
     * marked, and the menus that show this container stay valid until the next tick.
     */
    @WrapMethod(method = "dropContents(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/Container;)V")
    private static void markEmptiedStacks(Level level, BlockPos pos, Container container, Operation<Void> original) {
        // References are kept to the stack objects themselves, so the check after the drop sees
        // whatever the drop did to them.
        List<ItemStack> dropped = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            if (!container.getItem(slot).isEmpty()) {
                dropped.add(container.getItem(slot));
            }
        }
        // The original drop always runs; the rule only decides what is done afterwards.
        original.call(level, pos, container);
        if (!REMSSettings.negativeItemStacks) {
            return;
        }
        for (ItemStack stack : dropped) {
            // Only stacks that the drop left empty are marked; a stack that still holds items is
            // left as it is.
            if (stack.isEmpty()) {
                NegativeItemStacks.mark(stack);
            }
        }
        for (Player player : level.players()) {
            // Only menus over this exact container object are extended. At game time 100, for
            // example, the menu is allowed until tick 101.
            if (player.containerMenu instanceof ChestMenu menu && menu.getContainer() == container) {
                ((NegativeItemScreenHandler) menu).rems$allowDestroyedChestUntil(level.getGameTime() + 1);
            }
        }
    }
}
