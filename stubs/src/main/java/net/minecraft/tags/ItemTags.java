// Stand-in for Minecraft: a tag is a set, filled by Items.
package net.minecraft.tags;
import java.util.*;
import net.minecraft.world.item.*;
public class ItemTags {
	public static final Set<Item> BUNDLES = new HashSet<>();
}
