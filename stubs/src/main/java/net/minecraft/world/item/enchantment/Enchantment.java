// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import net.minecraft.core.component.*;
public record Enchantment(DataComponentMap effects) {}
