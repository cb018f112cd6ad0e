// Stand-in for Minecraft.
package net.minecraft.world.item;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.core.registries.*;
public record ItemStackTemplate(Item item, int count) implements ItemInstance {
	public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStackTemplate::item),
			Codec.INT.fieldOf("count").forGetter(ItemStackTemplate::count)
	).apply(instance, ItemStackTemplate::new));
	public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) { return new ItemStackTemplate(stack.getItem(), stack.getCount()); }
	public ItemStack create() { return new ItemStack(item, count); }
	public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
}
