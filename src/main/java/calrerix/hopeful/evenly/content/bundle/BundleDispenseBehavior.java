/*
 * Lets a dispenser place a bundle item as a bundle block on the block it faces, copying the item's
 * components into the new block entity. execute finds the target position from the dispenser's
 * facing and calls tryPlacingBundle. Only when placement succeeds does it set success and use up
 * one item.
 */
package calrerix.hopeful.evenly.content.bundle;

import calrerix.hopeful.evenly.registries.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BundleDispenseBehavior extends OptionalDispenseItemBehavior {
	@Override
	protected ItemStack execute(BlockSource source, ItemStack dispensed) {
		// Stacks outside the bundles tag are returned unchanged.
		if (!dispensed.is(ItemTags.BUNDLES)) return dispensed;
		
		Direction facing = source.state().getValue(DispenserBlock.FACING);
		BlockPos toPlacePos = source.pos().relative(facing);
		
		if (tryPlacingBundle(source.level(), toPlacePos, dispensed)) {
			this.setSuccess(true);
			dispensed.shrink(1);
		}
		return dispensed;
	}
	
	public static boolean tryPlacingBundle(Level level, BlockPos pos, ItemStack itemStack) {
		// Only fluid of type Fluids.WATER at the target sets WATERLOGGED on the new state.
		boolean hasWater = level.getFluidState(pos).getType() == Fluids.WATER;
		BlockState newState = ModBlocks.getBundleBlockFromItem(itemStack.getItem()).defaultBlockState().setValue(BundleBlock.WATERLOGGED, hasWater);
		
		VoxelShape shape = newState.getShape(level, pos);

		// Nothing is set where the block can't be replaced or an entity is in the way.
		boolean placed = level.getBlockState(pos).canBeReplaced() && level.isUnobstructed(null, shape.move(pos)) && level.setBlockAndUpdate(pos, newState);
		
		if (placed) {
			BlockEntity blockEntity = level.getBlockEntity(pos);
			if (blockEntity instanceof BundleBlockEntity) {
				// Copies the item's components, such as bundle contents and settings, onto the new
				// block entity, then marks it changed so they are saved.
				blockEntity.applyComponentsFromItemStack(itemStack);
				blockEntity.setChanged();
			}
		}
		return placed;
	}
}
