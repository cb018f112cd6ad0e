// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a Map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public record MapCodec<A>(Function<Map<?, ?>, DataResult<A>> decoder, BiFunction<A, Map<String, Object>, DataResult<?>> encoder) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
	<S> MapCodec<S> flatXmap(Function<A, DataResult<S>> to, Function<S, A> from) {
		return new MapCodec<>(input -> decoder.apply(input).flatMap(to), (value, output) -> encoder.apply(from.apply(value), output));
	}
}
