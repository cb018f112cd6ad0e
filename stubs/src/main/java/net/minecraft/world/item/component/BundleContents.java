// Stand-in for Minecraft.
package net.minecraft.world.item.component;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.world.item.*;
import org.apache.commons.lang3.math.*;
public record BundleContents(List<ItemStackTemplate> items) {
	public static final BundleContents EMPTY = new BundleContents(List.of());
	public static final Codec<BundleContents> CODEC = ItemStackTemplate.CODEC.listOf().xmap(BundleContents::new, BundleContents::items);
	public int size() { return items.size(); }
	public Fraction weight() { return items.stream().map(item -> getWeight(item).result().get().multiplyBy(Fraction.getFraction(item.count(), 1))).reduce(Fraction.ZERO, Fraction::add); }
	public boolean isEmpty() { return items.isEmpty(); }
	/**
	 * Any non-empty stack fits here; Minecraft also rejects items that cannot go inside container
	 * items, such as shulker boxes.
	 */
	public static boolean canItemBeInBundle(ItemStack stack) { return !stack.isEmpty(); }
	private static DataResult<Fraction> getWeight(ItemInstance item) { return DataResult.success(Fraction.getFraction(1, item.getMaxStackSize())); }
}
