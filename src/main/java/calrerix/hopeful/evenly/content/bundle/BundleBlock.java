/*
 * Defines the placed form of a bundle: a block whose outline is a half-size cube on the floor of
 * its cell. It gets its block entity from the shared ModBlockEntities.BUNDLE type, and it reports
 * water as its fluid while its WATERLOGGED state is true. New states start dry.
 */
package calrerix.hopeful.evenly.content.bundle;

import calrerix.hopeful.evenly.registries.ModBlockEntities;
import calrerix.hopeful.evenly.registries.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// A placed bundle; index points into ModBlocks.BUNDLE_ITEMS, the item it stands for.
public class BundleBlock extends Block implements EntityBlock {
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
	/**
	 * Block.box counts in sixteenths of a block, so 4 to 12 across and 0 to 8 up gives an 8-pixel
	 * cube centred on the floor of the cell.
	 */
	private static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 8, 12);
	private final int index;

	public BundleBlock(int index, BlockBehaviour.Properties properties) {
		super(properties);
		this.index = index;
		registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false));
	}

	/**
	 * The index must be in range for BUNDLE_ITEMS, or this throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Item asItem() { return ModBlocks.BUNDLE_ITEMS[index]; }

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return ModBlockEntities.BUNDLE.create(pos, state); }

	@Override
	protected FluidState getFluidState(BlockState state) {
		// A dry state defers to Block, whose default fluid state is empty.
		return state.getValue(WATERLOGGED) ? Fluids.WATER.defaultFluidState() : super.getFluidState(state);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
}
