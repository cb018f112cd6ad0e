// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.functions;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
public class CopyComponentsFunction {
	public static Builder copyComponentsFromBlockEntity(String source) { return new Builder(source); }
	public static class Builder {
		final String function = "minecraft:copy_components";
		final String source;
		final List<String> include = new ArrayList<>();
		Builder(String source) { this.source = source; }
		public Builder include(DataComponentType<?> type) {
			include.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString());
			return this;
		}
	}
}
