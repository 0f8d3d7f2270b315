/*
 * Lets an ItemStack keep a zero or negative count that vanilla would treat as empty, by mirroring
 * the signed count through NegativeItemStacks. After every setCount the count is stored, and after
 * construction and component application the stored value is read back into the count field. Both
 * static codecs are wrapped as the class initializes, so that encoding first passes each stack
 * through forSerialization. The isEmpty and split hooks keep such stacks visible and give them
 * their own split behaviour.
 */
package rems.carpet.mixins.NegativeItemStacks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rems.carpet.REMSSettings;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStack;
import rems.carpet.utils.NegativeItemStacks.NegativeItemStacks;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin implements NegativeItemStack {
    @Shadow
    @Final
    private Holder<Item> item;

    @Shadow
    private int count;

    @Mutable
    @Shadow
    @Final
    private static Codec<ItemStack> CODEC;

    @Mutable
    @Shadow
    @Final
    private static MapCodec<ItemStack> MAP_CODEC;

    @Shadow
    @Final
    private PatchedDataComponentMap components;

    @Override
    public CompoundTag rems$getStackData() {
        CustomData data = components.get(DataComponents.CUSTOM_DATA);
        // Returns a copy of the custom data tag, or null when the stack has no custom data.
        return data == null ? null : data.copyTag();
    }

    @Override
    public void rems$setStackData(CompoundTag data) {
        // An empty tag removes the custom data component rather than storing an empty one.
        components.set(DataComponents.CUSTOM_DATA, data.isEmpty() ? null : CustomData.of(data));
    }

    @Override
    public void rems$setRawCount(int amount) {
        // Writes the field directly, so the storeSignedCount hook on setCount does not run.
        this.count = amount;
    }

    @Inject(method = "isEmpty", at = @At("HEAD"), cancellable = true)
    private void retainNegativeStack(CallbackInfoReturnable<Boolean> cir) {
        Item rawItem = item == null ? null : item.value();
        // A stack is kept non-empty only if it is non-air and both its count field and its stored
        // count are zero or below. Every other case falls through to the vanilla check.
        if (REMSSettings.negativeItemStacks && rawItem != null && rawItem != Items.AIR && count <= 0
                && NegativeItemStacks.getStoredCount((ItemStack) (Object) this) <= 0) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "setCount", at = @At("TAIL"))
    private void storeSignedCount(int amount, CallbackInfo ci) {
        // Passes the field rather than the argument, so the stored value is whatever setCount left
        // in count.
        NegativeItemStacks.updateStoredCount((ItemStack) (Object) this, count);
    }

    @Inject(method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/PatchedDataComponentMap;)V", at = @At("RETURN"))
    private void restoreSignedCount(CallbackInfo ci) {
        int storedCount = NegativeItemStacks.getStoredCount((ItemStack) (Object) this);
        // Only a stored value of zero or below replaces the field, and a positive one leaves the
        // constructor's count alone. Example: a stored value of -3 sets count to -3.
        if (storedCount <= 0) {
            count = storedCount;
        }
    }

    @Inject(method = {
            "applyComponentsAndValidate",
            "applyComponents(Lnet/minecraft/core/component/DataComponentPatch;)V",
            "applyComponents(Lnet/minecraft/core/component/DataComponentMap;)V"}, at = @At("TAIL"))
    private void restoreCountAfterComponents(CallbackInfo ci) {
        // Applying components can bring in custom data that holds a stored count, so the same
        // restore runs after each of these methods.
        restoreSignedCount(ci);
    }

    @WrapOperation(method = "<clinit>", at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/ItemStack;CODEC:Lcom/mojang/serialization/Codec;", opcode = Opcodes.PUTSTATIC))
    private static void encodeSignedCount(Codec<ItemStack> codec, Operation<Void> original) {
        // The identity decode leaves reading unchanged, so only encoding goes through
        // forSerialization. The wrapped codec is the one written to the static field.
        original.call(codec.xmap(Function.identity(), NegativeItemStacks::forSerialization));
    }

    @WrapOperation(method = "<clinit>", at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/ItemStack;MAP_CODEC:Lcom/mojang/serialization/MapCodec;", opcode = Opcodes.PUTSTATIC))
    private static void encodeSignedMapCount(MapCodec<ItemStack> codec, Operation<Void> original) {
        original.call(codec.xmap(Function.identity(), NegativeItemStacks::forSerialization));
    }

    @Inject(method = "split", at = @At("HEAD"), cancellable = true)
    private void splitNegativeStack(int amount, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        // For a stack that isNegativeStack accepts, a split of a positive amount makes a new stack
        // of exactly that amount and lowers the source by the same amount. Example: a source at -2
        // split by 3 returns a stack of 3 and leaves the source at -5.
        if (amount > 0 && NegativeItemStacks.isNegativeStack(stack)) {
            ItemStack result = stack.copyWithCount(amount);
            stack.shrink(amount);
            cir.setReturnValue(result);
        }
    }
}
