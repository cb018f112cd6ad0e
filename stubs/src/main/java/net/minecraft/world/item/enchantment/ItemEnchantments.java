// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import java.util.*;
import net.minecraft.core.*;
public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
	public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
	public boolean isEmpty() { return levels.isEmpty(); }
}
