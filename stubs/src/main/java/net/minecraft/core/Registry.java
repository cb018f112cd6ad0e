// Stand-in for Minecraft.
package net.minecraft.core;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;
public class Registry<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> keys = new HashMap<>();
	/**
	 * Prints each id outside the minecraft namespace and overwrites duplicates, whereas
	 * Minecraft's registries reject a duplicate key.
	 */
	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (!id.namespace().equals("minecraft")) System.out.println(id);
		registry.byId.put(id, value);
		registry.keys.put(value, id);
		return value;
	}
	public Identifier getKey(T value) { return keys.get(value); }
	public T getValue(Identifier id) { return byId.get(id); }
	public Codec<T> byNameCodec() {
		return Codec.STRING.flatXmap(name -> {
			T value = getValue(Identifier.parse(name));
			return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown registry key: " + name);
		}, value -> DataResult.success(getKey(value).toString()));
	}
}
