// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
public record SoundType(float getVolume, float getPitch, Identifier getPlaceSound) {
	public static final SoundType WOOL = new SoundType(1f, 1f, SoundEvents.WOOL_PLACE);
}
