// Stand-in for Minecraft.
package net.minecraft.util;
import com.mojang.serialization.*;
public class ExtraCodecs {
	public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.validate(value -> value > 0
			? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value));
}
