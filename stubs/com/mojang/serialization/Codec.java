// Stands in for DataFixerUpper's Codec: encodes a value to a CompoundTag and decodes it back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public class Codec<A> {
	private final Function<A, CompoundTag> encoder;
	private final Function<CompoundTag, A> decoder;

	public Codec(Function<A, CompoundTag> encoder, Function<CompoundTag, A> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	public CompoundTag encode(A value) {
		return encoder.apply(value);
	}

	public A decode(CompoundTag tag) {
		return decoder.apply(tag);
	}

	public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return new Codec<>(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
	}
}
