// Stand-in for Minecraft: whole stacks go in, the last entry comes out.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.component.*;
public class BundleItem extends Item {
	public BundleItem() { super(1); }
	public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) { return click(self, slot.getItem(), action, slot::set); }
	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carriedItem) {
		return click(self, other, action, carriedItem::set);
	}
	private static boolean click(ItemStack bundle, ItemStack other, ClickAction action, Consumer<ItemStack> takeOut) {
		List<ItemStackTemplate> items = new ArrayList<>(bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).items());
		if (action == ClickAction.PRIMARY && BundleContents.canItemBeInBundle(other)) items.add(ItemStackTemplate.fromNonEmptyStack(other.split(other.getCount())));
		else if (action == ClickAction.SECONDARY && other.isEmpty() && !items.isEmpty()) takeOut.accept(items.remove(items.size() - 1).create());
		else return false;
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
		return true;
	}
}
