/*
 * Accessor contract for extra data and raw count on item stacks.
 */
package rems.carpet.utils.NegativeItemStacks;

import net.minecraft.nbt.CompoundTag;

public interface NegativeItemStack {
    CompoundTag rems$getStackData();
    void rems$setStackData(CompoundTag data);
    void rems$setRawCount(int count);
}
