// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's fields, each read from a JSON object, then combined by its constructor.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
	private final Function<JsonObject, F> decoder;

	public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

	public F decode(JsonObject input) { return decoder.apply(input); }

	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
		return input -> record.decode(input.getAsJsonObject());
	}

	public static final class Instance<O> {
		public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> field) { return new Products.P1<>(field); }
	}
}
