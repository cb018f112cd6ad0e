/*
 * Scans a player's inventory from slot 0 upward and returns the index of the first stack whose
 * enchantments include an effect of the given component type. It returns -1 when no stack matches.
 * Stacks with no enchantments component, or an empty one, are skipped before any effects are
 * checked.
 */
package calrerix.hopeful.evenly.content.enchantments;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class Utils {
	public static int getSlotWithEnchantEffect(Player player, DataComponentType<?> type) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack invStack = player.getInventory().getItem(i);
            ItemEnchantments enchants = invStack.get(DataComponents.ENCHANTMENTS);
            if (enchants == null || enchants.isEmpty()) continue;
            Optional<Holder<Enchantment>> enchantment = enchants.keySet().stream().filter(s -> s.value().effects().has(type)).findFirst();
            if (enchantment.isPresent()) return i;
        }
        return -1;
	}
}
