// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public class SoundEvents {
	public static final SoundEvent BUNDLE_INSERT_FAIL = create("item.bundle.insert_fail");
	public static final SoundEvent COPPER_GOLEM_BECOME_STATUE = create("entity.copper_golem.become_statue");
	public static final SoundEvent STONE_PLACE = create("block.stone.place");
	public static final SoundEvent WOOL_PLACE = create("block.wool.place");
	private static SoundEvent create(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
