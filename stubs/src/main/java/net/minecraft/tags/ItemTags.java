// Stand-in for Minecraft's ItemTags: a tag is the set of its items; Items fills it.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.world.item.*;

public class ItemTags {
	public static final Set<Item> BUNDLES = new HashSet<>();
}
