// Stand-in for Minecraft.
package net.minecraft.world.inventory;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public record Slot(Container container, int index) {
	public ItemStack getItem() { return container.getItem(index); }
	/**
	 * No setChanged call, unlike Minecraft.
	 */
	public void set(ItemStack stack) { container.setItem(index, stack); }
}
