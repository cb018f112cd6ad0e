// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
public record RecordCodecBuilder<O, F>(Codec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) { return builder.apply(new Instance<>()); }
	DataResult<Object> encode(O value) { return field.encodeStart(getter.apply(value)); }
	public static final class Instance<O> {
		/**
		 * Takes exactly two fields here, while DataFixerUpper's group has overloads for one to
		 * sixteen.
		 */
		public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new P2<>(first, second); }
	}
	public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
		public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
			return new Codec<>(value -> first.encode(value).flatMap(a -> second.encode(value).map(b -> {
				Map<Object, Object> map = new LinkedHashMap<>((Map<?, ?>) a);
				map.putAll((Map<?, ?>) b);
				return map;
			})), input -> input instanceof Map
					? first.field.parse(input).flatMap(a -> second.field.parse(input).map(b -> constructor.apply(a, b)))
					: DataResult.error(() -> "Not a map"));
		}
	}
}
