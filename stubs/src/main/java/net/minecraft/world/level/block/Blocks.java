// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.material.*;
public class Blocks {
	public static final Block AIR = new Block(Properties.of()), DISPENSER = new DispenserBlock(Properties.of()), COPPER_GOLEM_STATUE = new CopperGolemStatueBlock(Properties.of());
	public static final Block WATER = new Block(Properties.of()) {
		protected FluidState getFluidState(BlockState state) { return Fluids.WATER.defaultFluidState(); }
	};
	public static final Block REDSTONE_BLOCK = new Block(Properties.of()) {
		protected boolean isSignalSource(BlockState state) { return true; }
	};
}
