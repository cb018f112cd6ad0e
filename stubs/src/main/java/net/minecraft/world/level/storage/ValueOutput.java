// Stand-in for Minecraft.
package net.minecraft.world.level.storage;
import com.mojang.serialization.*;
import java.util.*;
public class ValueOutput {
	public final Map<String, Object> map = new LinkedHashMap<>();
	public <T> void store(String key, Codec<T> codec, T value) { codec.encodeStart(value).result().ifPresent(encoded -> map.put(key, encoded)); }
	public void discard(String key) { map.remove(key); }
}
