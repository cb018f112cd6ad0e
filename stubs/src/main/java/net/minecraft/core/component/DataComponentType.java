// Stand-in for Minecraft.
package net.minecraft.core.component;
import com.mojang.serialization.*;
public class DataComponentType<T> {
	public static <T> DataComponentType<T> builder() { return new DataComponentType<>(); }
	/**
	 * Ignores the codec, which Minecraft keeps.
	 */
	public DataComponentType<T> persistent(Codec<T> codec) { return this; }
	public DataComponentType<T> build() { return this; }
}
