// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import static com.mojang.serialization.DataResult.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;
/**
 * Works on plain Java maps, lists, strings and numbers, and its encodeStart and parse take no
 * DynamicOps argument, unlike DataFixerUpper's Codec.
 */
public record Codec<A>(Function<A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
	public static final Codec<String> STRING = primitive(String.class, String.class::cast);
	public static final Codec<Integer> INT = primitive(Number.class, value -> ((Number) value).intValue());
	public static final Codec<Float> FLOAT = primitive(Number.class, value -> ((Number) value).floatValue());
	static <A> Codec<A> primitive(Class<?> type, Function<Object, A> read) {
		return new Codec<>(DataResult::success, input -> type.isInstance(input) ? success(read.apply(input)) : error(() -> "Not a " + type.getSimpleName()));
	}
	public static <A> Codec<A> unit(A value) { return new Codec<>(ignored -> success(Map.of()), input -> success(value)); }
	public DataResult<Object> encodeStart(A value) { return encoder.apply(value); }
	public DataResult<A> parse(Object input) { return decoder.apply(input); }
	public <S> Codec<S> flatXmap(Function<A, DataResult<S>> to, Function<S, DataResult<A>> from) {
		return new Codec<>(value -> from.apply(value).flatMap(encoder), input -> parse(input).flatMap(to));
	}
	public <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) { return flatXmap(to.andThen(DataResult::success), from.andThen(DataResult::success)); }
	public Codec<List<A>> listOf() {
		return new Codec<>(values -> each(values, encoder).map(list -> list), input -> input instanceof List<?> values ? each(values, decoder) : error(() -> "Not a list"));
	}
	static <T, R> DataResult<List<R>> each(List<? extends T> values, Function<T, DataResult<R>> function) {
		List<R> out = new ArrayList<>();
		for (T value : values) {
			DataResult<R> result = function.apply(value);
			if (result.isError()) return error(result.error());
			out.add(result.value());
		}
		return success(out);
	}
	/**
	 * Gives a plain Codec over a map instead of DataFixerUpper's MapCodec. It casts the input to
	 * Map, so a non-map throws ClassCastException rather than giving an error result.
	 */
	public Codec<Optional<A>> optionalFieldOf(String name) {
		return new Codec<>(value -> value.isEmpty() ? success(Map.of()) : encodeStart(value.get()).map(encoded -> Map.of(name, encoded)),
				input -> ((Map<?, ?>) input).containsKey(name) ? parse(((Map<?, ?>) input).get(name)).map(Optional::of) : success(Optional.empty()));
	}
	public Codec<A> fieldOf(String name) { return optionalFieldOf(name).flatXmap(value -> value.isPresent() ? success(value.get()) : error(() -> "No key " + name), value -> success(Optional.of(value))); }
	public Codec<A> optionalFieldOf(String name, A defaultValue) { return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of); }
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
