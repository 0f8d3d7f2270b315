// Stands in for Minecraft's ItemStack: an item, a count and components. Its codecs keep the item,
// the count and the custom data.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.CustomData;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0, new PatchedDataComponentMap());
	public static final Codec<ItemStack> CODEC = new Codec<>(ItemStack::save, ItemStack::parse);
	public static final MapCodec<ItemStack> MAP_CODEC = new MapCodec<>(ItemStack::save, ItemStack::parse);

	private final Holder<Item> item;
	private int count;
	private final PatchedDataComponentMap components;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this(item.builtInRegistryHolder(), count, new PatchedDataComponentMap());
	}

	private ItemStack(Holder<Item> item, int count, PatchedDataComponentMap components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	private static CompoundTag save(ItemStack stack) {
		CompoundTag tag = new CompoundTag();
		// The count is written and read with no range check, unlike Minecraft's codec, which takes
		// only 1 to 99.
		tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		tag.putInt("count", stack.getCount());
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		if (data != null) {
			tag.put("custom_data", data.copyTag());
		}
		return tag;
	}

	private static ItemStack parse(CompoundTag tag) {
		PatchedDataComponentMap components = new PatchedDataComponentMap();
		if (tag.contains("custom_data")) {
			components.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompoundOrEmpty("custom_data")));
		}
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.tryParse(tag.getStringOr("id", "")));
		return new ItemStack(item.builtInRegistryHolder(), tag.getIntOr("count", 1), components);
	}

	public boolean isEmpty() {
		return this == EMPTY || item.value() == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item.value();
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack result = copyWithCount(taken);
		shrink(taken);
		return result;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy());
	}

	public ItemStack copyWithCount(int count) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = copy();
		copy.setCount(count);
		return copy;
	}

	public int getMaxStackSize() {
		// Any stack without this component stacks to 64 in this stub; Minecraft takes the item's
		// default, which is 1 for tools.
		Integer max = get(DataComponents.MAX_STACK_SIZE);
		return max == null ? 64 : max;
	}

	public boolean isStackable() {
		return getMaxStackSize() > 1;
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
		return first.is(second.getItem()) && (first.isEmpty() && second.isEmpty() || first.components.equals(second.components));
	}

	public <T> T get(DataComponentType<? extends T> type) {
		return components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.set(type, value);
	}

	public void applyComponents(DataComponentPatch patch) {
		components.applyPatch(patch);
	}

	public void applyComponents(DataComponentMap map) {
		components.setAll(map);
	}

	/**
	 * This stub makes no check, unlike Minecraft, which validates the patched stack and undoes the
	 * patch and throws when the stack is invalid.
	 */
	public void applyComponentsAndValidate(DataComponentPatch patch) {
		components.applyPatch(patch);
	}

	public Component getHoverName() {
		// Without a custom name, this stub gives the registry path, where Minecraft gives the
		// item's translated name.
		Component name = get(DataComponents.CUSTOM_NAME);
		return name != null ? name : Component.literal(BuiltInRegistries.ITEM.getKey(getItem()).path());
	}
}
