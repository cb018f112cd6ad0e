// Stand-in for Minecraft.
package net.minecraft.core.dispenser;
import net.minecraft.world.item.*;
public abstract class OptionalDispenseItemBehavior {
	/**
	 * Discards the flag, which Minecraft keeps to choose dispense effects.
	 */
	public void setSuccess(boolean success) {}
	public final ItemStack dispense(BlockSource source, ItemStack stack) { return execute(source, stack); }
	protected abstract ItemStack execute(BlockSource source, ItemStack stack);
}
