// Stand-in for Minecraft.
package net.minecraft.sounds;
import net.minecraft.resources.*;
/**
 * Holds Identifiers, whereas Minecraft's fields are sound event objects.
 */
public class SoundEvents {
	public static final Identifier BUNDLE_INSERT_FAIL = create("item.bundle.insert_fail");
	public static final Identifier COPPER_GOLEM_BECOME_STATUE = create("entity.copper_golem.become_statue");
	public static final Identifier WOOL_PLACE = create("block.wool.place");
	private static Identifier create(String name) { return Identifier.withDefaultNamespace(name); }
}
