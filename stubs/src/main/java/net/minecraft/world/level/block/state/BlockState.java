// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.shapes.*;
public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
	public <T> T getValue(Property<T> property) { return (T) values.get(property); }
	/**
	 * Accepts any property; Minecraft throws for one the block does not declare.
	 */
	public <T> BlockState setValue(Property<T> property, T value) {
		Map<Property<?>, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, changed);
	}
	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getBlock.getShape(this, level, pos, null); }
	/**
	 * Only air and water count; Minecraft reads the block's replaceable setting.
	 */
	public boolean canBeReplaced() { return getBlock == Blocks.AIR || getBlock == Blocks.WATER; }
	public SoundType getSoundType() { return getBlock.properties.soundType; }
	public FluidState getFluidState() { return getBlock.getFluidState(this); }
	public boolean isSignalSource() { return getBlock.isSignalSource(this); }
	public void handleNeighborChanged(Level level, BlockPos pos, Block source, Orientation orientation, boolean movedByPiston) {
		getBlock.neighborChanged(this, level, pos, source, orientation, movedByPiston);
	}
	public void tick(ServerLevel level, BlockPos pos, RandomSource random) { getBlock.tick(this, level, pos, random); }
}
