// Stands in for DataFixerUpper's MapCodec: a Codec whose mapped form stays a MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public class MapCodec<A> extends Codec<A> {
	public MapCodec(Function<A, CompoundTag> encoder, Function<CompoundTag, A> decoder) {
		super(encoder, decoder);
	}

	@Override
	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return new MapCodec<>(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
	}
}
