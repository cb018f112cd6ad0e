// Stand-in for DataFixerUpper's MapCodec: reads and writes one field of a Map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public abstract class MapCodec<A> {
	public abstract DataResult<A> decode(Map<?, ?> input);
	public abstract DataResult<?> encode(A value, Map<String, Object> output);
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
