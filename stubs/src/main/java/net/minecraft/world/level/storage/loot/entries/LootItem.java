// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.entries;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.functions.*;
public class LootItem {
	public static Builder lootTableItem(Block item) { return new Builder(BuiltInRegistries.ITEM.getKey(item.asItem()).toString()); }
	public static class Builder {
		final String type = "minecraft:item";
		final String name;
		final List<CopyComponentsFunction.Builder> functions = new ArrayList<>();
		Builder(String name) { this.name = name; }
		public Builder apply(CopyComponentsFunction.Builder function) { functions.add(function); return this; }
	}
}
