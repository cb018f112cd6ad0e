// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;
import java.util.*;
import net.minecraft.world.level.storage.loot.entries.*;
import net.minecraft.world.level.storage.loot.providers.number.*;
public class LootPool {
	public static Builder lootPool() { return new Builder(); }
	public static class Builder {
		float rolls;
		final List<LootItem.Builder> entries = new ArrayList<>();
		final List<Map<String, String>> conditions = new ArrayList<>();
		public Builder setRolls(ConstantValue rolls) { this.rolls = rolls.value(); return this; }
		public Builder add(LootItem.Builder entry) { entries.add(entry); return this; }
		public Builder when(Map<String, String> condition) { conditions.add(condition); return this; }
	}
}
