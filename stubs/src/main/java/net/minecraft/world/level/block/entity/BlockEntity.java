// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
public abstract class BlockEntity {
	private final BlockPos worldPosition;
	public BlockEntity(BlockEntityType<?> type, BlockPos worldPosition, BlockState blockState) { this.worldPosition = worldPosition; }
	public BlockPos getBlockPos() { return worldPosition; }
	/**
	 * Empty here; Minecraft marks the block's chunk as needing a save.
	 */
	public void setChanged() {}
	protected void saveAdditional(ValueOutput output) {}
	protected void loadAdditional(ValueInput input) {}
	public void removeComponentsFromTag(ValueOutput output) {}
	protected void collectImplicitComponents(DataComponentMap.Builder components) {}
	protected void applyImplicitComponents(DataComponentGetter components) {}
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
	public final ValueOutput saveWithoutMetadata() {
		ValueOutput output = new ValueOutput();
		saveAdditional(output);
		return output;
	}
	/**
	 * Only loadAdditional runs; Minecraft also reads stored data components.
	 */
	public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
	public final DataComponentMap collectComponents() {
		DataComponentMap.Builder components = DataComponentMap.builder();
		collectImplicitComponents(components);
		return components.build();
	}
	public final void applyComponentsFromItemStack(ItemStack stack) { applyImplicitComponents(stack); }
}
