// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;
public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of()));
	public static final Block WATER = register("water", new Block(Properties.of()) {
		protected FluidState getFluidState(BlockState state) { return Fluids.WATER.defaultFluidState(); }
	});
	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()) {
		protected boolean isSignalSource(BlockState state) { return true; }
	});
	public static final Block DISPENSER = register("dispenser", new DispenserBlock(Properties.of()));
	public static final Block COPPER_GOLEM_STATUE = register("copper_golem_statue", new CopperGolemStatueBlock(Properties.of()));
	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
	}
}
