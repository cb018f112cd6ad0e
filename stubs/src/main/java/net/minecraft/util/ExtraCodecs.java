// Stand-in for Minecraft.
package net.minecraft.util;
import com.mojang.serialization.*;
public class ExtraCodecs {
	public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.flatXmap(ExtraCodecs::positive, ExtraCodecs::positive);
	static DataResult<Float> positive(Float value) { return value > 0 ? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value); }
}
