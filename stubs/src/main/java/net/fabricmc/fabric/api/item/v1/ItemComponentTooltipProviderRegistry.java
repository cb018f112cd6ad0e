// Stand-in for Fabric API.
package net.fabricmc.fabric.api.item.v1;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.component.*;
public final class ItemComponentTooltipProviderRegistry {
	public static final List<DataComponentType<? extends TooltipProvider>> TYPES = new ArrayList<>();
	public static void addLast(DataComponentType<? extends TooltipProvider> type) { TYPES.add(type); }
}
