// Stand-in for Minecraft.
package net.minecraft.tags;
import java.util.*;
import net.minecraft.world.item.*;
public class ItemTags {
	/**
	 * A plain set of items, whereas Minecraft's ItemTags fields are TagKeys.
	 */
	public static final Set<Item> BUNDLES = new HashSet<>();
}
