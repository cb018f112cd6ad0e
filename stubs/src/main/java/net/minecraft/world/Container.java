// Stand-in for Minecraft.
package net.minecraft.world;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
public interface Container {
	int getContainerSize();
	boolean isEmpty();
	ItemStack getItem(int slot);
	ItemStack removeItem(int slot, int count);
	void setItem(int slot, ItemStack stack);
	boolean stillValid(Player player);
	default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
	/**
	 * Only checks that the level still holds this block entity; Minecraft also requires the player
	 * to be within reach of the block.
	 */
	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) { return player.level().getBlockEntity(blockEntity.getBlockPos()) == blockEntity; }
}
