// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.component.*;
public class BundleItem extends Item {
	public BundleItem() { super(1); }
	public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) { return insert(self, slot.getItem(), action); }
	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carriedItem) { return insert(self, other, action); }
	private static boolean insert(ItemStack bundle, ItemStack other, ClickAction action) {
		// Unlike Minecraft's bundle, there is no weight limit: the whole stack goes in, and a
		// secondary click never takes items out.
		if (action != ClickAction.PRIMARY || !BundleContents.canItemBeInBundle(other)) return false;
		List<ItemStackTemplate> items = new ArrayList<>(bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).items());
		items.add(ItemStackTemplate.fromNonEmptyStack(other.split(other.getCount())));
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
		return true;
	}
}
