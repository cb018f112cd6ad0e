// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values (Map, List, String, Number, Boolean).
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
	Codec<String> STRING = primitive(String.class, String.class::cast);
	Codec<Integer> INT = primitive(Number.class, value -> ((Number) value).intValue());
	Codec<Float> FLOAT = primitive(Number.class, value -> ((Number) value).floatValue());
	DataResult<Object> encodeStart(A value);
	DataResult<A> parse(Object input);
	static <A> Codec<A> of(Function<A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
		return new Codec<>() {
			public DataResult<Object> encodeStart(A value) { return encoder.apply(value); }
			public DataResult<A> parse(Object input) { return decoder.apply(input); }
		};
	}
	private static <A> Codec<A> primitive(Class<?> type, Function<Object, A> read) {
		return of(DataResult::success, input -> type.isInstance(input) ? DataResult.success(read.apply(input)) : DataResult.error(() -> "Not a " + type.getSimpleName() + ": " + input));
	}
	static <A> Codec<A> unit(A value) { return of(ignored -> DataResult.success(new LinkedHashMap<>()), input -> DataResult.success(value)); }
	default <S> Codec<S> flatXmap(Function<A, DataResult<S>> to, Function<S, DataResult<A>> from) {
		return of(value -> from.apply(value).flatMap(this::encodeStart), input -> parse(input).flatMap(to));
	}
	default <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}
	default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }
	default Codec<List<A>> listOf() {
		return of(values -> each(values, this::encodeStart).map(list -> list),
				input -> input instanceof List<?> values ? each(values, this::parse) : DataResult.error(() -> "Not a list: " + input));
	}
	private static <T, R> DataResult<List<R>> each(List<?> values, Function<T, DataResult<R>> function) {
		List<R> out = new ArrayList<>();
		for (Object value : values) {
			DataResult<R> result = function.apply((T) value);
			if (result.isError()) return DataResult.error(result.error());
			out.add(result.value());
		}
		return DataResult.success(out);
	}
	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>() {
			public DataResult<A> decode(Map<?, ?> input) { return input.containsKey(name) ? parse(input.get(name)) : DataResult.error(() -> "No key " + name + " in " + input); }
			public DataResult<?> encode(A value, Map<String, Object> output) { return encodeStart(value).map(e -> output.put(name, e)); }
		};
	}
	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return new MapCodec<>() {
			public DataResult<Optional<A>> decode(Map<?, ?> input) { return input.containsKey(name) ? parse(input.get(name)).map(Optional::of) : DataResult.success(Optional.empty()); }
			public DataResult<?> encode(Optional<A> value, Map<String, Object> output) { return value.isEmpty() ? DataResult.success(output) : fieldOf(name).encode(value.get(), output); }
		};
	}
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		MapCodec<Optional<A>> optional = optionalFieldOf(name);
		return new MapCodec<>() {
			public DataResult<A> decode(Map<?, ?> input) { return optional.decode(input).map(value -> value.orElse(defaultValue)); }
			public DataResult<?> encode(A value, Map<String, Object> output) { return optional.encode(Optional.of(value), output); }
		};
	}
}
