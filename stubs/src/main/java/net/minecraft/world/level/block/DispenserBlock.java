// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.properties.*;
public class DispenserBlock extends Block {
	public static final Property<Direction> FACING = new Property<>("facing");
	/**
	 * Holds only registered behaviours; Minecraft's map falls back to the default dispensing
	 * behaviour for an unknown item.
	 */
	public static final Map<Item, OptionalDispenseItemBehavior> DISPENSER_REGISTRY = new LinkedHashMap<>();
	public DispenserBlock(Properties properties) { super(properties); }
	public static void registerBehavior(Item item, OptionalDispenseItemBehavior behavior) { DISPENSER_REGISTRY.put(item, behavior); }
}
