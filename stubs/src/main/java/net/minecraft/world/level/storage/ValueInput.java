// Stand-in for Minecraft.
package net.minecraft.world.level.storage;
import com.mojang.serialization.*;
import java.util.*;
public class ValueInput {
	private final Map<String, Object> map;
	public ValueInput(Map<String, Object> map) { this.map = map; }
	public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(map.get(key)).flatMap(value -> codec.parse(value).result()); }
}
