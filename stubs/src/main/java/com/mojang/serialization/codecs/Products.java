// Stand-in for DataFixerUpper's Products: the grouped fields of a record, applied to its constructor.
package com.mojang.serialization.codecs;

import java.util.function.Function;

public final class Products {
	private Products() {}

	public static final class P1<O, T1> {
		private final RecordCodecBuilder<O, T1> field;

		P1(RecordCodecBuilder<O, T1> field) { this.field = field; }

		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> constructor) {
			return new RecordCodecBuilder<>(input -> constructor.apply(field.decode(input)));
		}
	}
}
