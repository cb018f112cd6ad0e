// Stand-in for Minecraft's ItemTags; Items fills the bundles tag.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.world.item.*;

public class ItemTags {
	public static final TagKey<Item> BUNDLES = new TagKey<>(new HashSet<>());
}
