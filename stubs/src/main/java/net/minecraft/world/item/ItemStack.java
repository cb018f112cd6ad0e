// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.*;
import net.fabricmc.fabric.api.item.v1.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
public final class ItemStack implements DataComponentGetter, ItemInstance {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	/**
	 * Holds only components set on this stack; Minecraft also falls back to the item's default
	 * components.
	 */
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}
	public Item getItem() { return item; }
	public int getCount() { return count; }
	public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
	public boolean isEmpty() { return item == null || count <= 0; }
	public boolean is(Set<Item> tag) { return tag.contains(item); }
	public Holder<Item> typeHolder() { return new Holder<>(item); }
	public void shrink(int amount) { count -= amount; }
	public ItemStack split(int amount) {
		int taken = Math.min(amount, count);
		ItemStack part = new ItemStack(item, taken);
		shrink(taken);
		return part;
	}
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
	/**
	 * Only component tooltip providers add lines; Minecraft's list also holds the name and other
	 * lines.
	 */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		for (DataComponentType<? extends TooltipProvider> type : ItemComponentTooltipProviderRegistry.TYPES) {
			TooltipProvider provider = get(type);
			if (provider != null) provider.addToTooltip(context, lines::add, flag, this);
		}
		return lines;
	}
}
