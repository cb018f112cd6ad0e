// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import java.util.*;
import java.util.function.*;
/**
 * Keeps no partial value alongside an error, unlike DataFixerUpper's DataResult.
 */
public record DataResult<R>(R value, Supplier<String> error) {
	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
	public boolean isError() { return error != null; }
	public Optional<R> result() { return isError() ? Optional.empty() : Optional.ofNullable(value); }
	public <U> DataResult<U> map(Function<R, U> function) { return isError() ? error(error) : success(function.apply(value)); }
	public <U> DataResult<U> flatMap(Function<R, DataResult<U>> function) { return isError() ? error(error) : function.apply(value); }
}
