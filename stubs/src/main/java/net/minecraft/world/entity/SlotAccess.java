// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public interface SlotAccess {
	boolean set(ItemStack stack);
	static SlotAccess forContainer(Container container, int slot) {
		return stack -> {
			container.setItem(slot, stack);
			return true;
		};
	}
}
