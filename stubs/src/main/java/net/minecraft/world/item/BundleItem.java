// Stand-in for Minecraft's BundleItem: its two click paths move whole stacks in and the last entry out.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.component.*;

public class BundleItem extends Item {
	public BundleItem() { super(1); }
	public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) {
		ItemStack other = slot.getItem();
		if (action == ClickAction.PRIMARY && BundleContents.canItemBeInBundle(other)) move(self, other);
		else if (action == ClickAction.SECONDARY && other.isEmpty()) slot.set(move(self, null));
		else return false;
		return true;
	}
	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carriedItem) {
		if (action == ClickAction.PRIMARY && BundleContents.canItemBeInBundle(other)) move(self, other);
		else if (action == ClickAction.SECONDARY && other.isEmpty()) carriedItem.set(move(self, null));
		else return false;
		return true;
	}
	// Puts the whole stack in the bundle, or with null takes the last entry out.
	private static ItemStack move(ItemStack bundle, ItemStack in) {
		List<ItemStackTemplate> items = new ArrayList<>(bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).items());
		ItemStack out = in != null || items.isEmpty() ? ItemStack.EMPTY : items.remove(items.size() - 1).create();
		if (in != null) items.add(ItemStackTemplate.fromNonEmptyStack(in.split(in.getCount())));
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
		return out;
	}
}
