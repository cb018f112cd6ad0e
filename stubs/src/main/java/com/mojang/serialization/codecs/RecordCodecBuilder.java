// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from two fields, encoded as a Map.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) { return builder.apply(new Instance<>()); }
	DataResult<?> encode(O value, Map<String, Object> map) { return field.encoder().apply(getter.apply(value), map); }
	public static final class Instance<O> {
		public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new P2<>(first, second); }
	}
	public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
		public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
			return new Codec<>(value -> {
				Map<String, Object> map = new LinkedHashMap<>();
				return first.encode(value, map).flatMap(ignored -> second.encode(value, map)).map(ignored -> map);
			}, input -> input instanceof Map<?, ?> map
					? first.field.decoder().apply(map).flatMap(a -> second.field.decoder().apply(map).map(b -> constructor.apply(a, b)))
					: DataResult.error(() -> "Not a map: " + input));
		}
	}
}
