/*
 * Holds per-bundle rules: an optional set of accepted items and a maximum total weight, with
 * DEFAULT meaning no filter and weight 1. The codec reads both fields as optional. A missing
 * max_weight decodes as 1.0, and any given value must be positive. The record adds an
 * accepted-items tooltip line, and canPlaceItem combines the weight limit with the filter for the
 * block entity.
 */
package calrerix.hopeful.evenly.content.bundle;

import calrerix.hopeful.evenly.mixin.WeightGetter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.TooltipProvider;

public record BundleSettings(
		Optional<HolderSet<Item>> acceptedItems,
		float maxWeight
) implements TooltipProvider {
	public static final Codec<BundleSettings> CODEC = RecordCodecBuilder.create(
			instance -> instance.group(
	                RegistryCodecs.homogeneousList(Registries.ITEM).optionalFieldOf("accepted_items").forGetter(BundleSettings::acceptedItems),
	                ExtraCodecs.POSITIVE_FLOAT.optionalFieldOf("max_weight", 1.0f).forGetter(BundleSettings::maxWeight)
			)
			.apply(instance, BundleSettings::new)
	);
	public static final BundleSettings DEFAULT = new BundleSettings(Optional.empty(), 1f);
	
	@Override
	public void addToTooltip(Item.TooltipContext context, Consumer<Component> consumer, TooltipFlag flag, DataComponentGetter components) {
	    // No tooltip line is added when no filter is set.
	    acceptedItems.ifPresent(set -> consumer.accept(Component.translatable("tooltip.hopeful_evenly.accepts_items", set)));
	}
	
	@Override
	public String toString() {
		return "BundleSettings{" +
                "acceptedItems=" + acceptedItems +
                ", maxWeight=" + maxWeight + '}';
	}
	
	/**
	 * The candidate stack must fit in maxWeight beside the contents. Null settings fall back to the
	 * vanilla check alone, where a full bundle weighs 1. The filter can only narrow that result.
	 */
	public static boolean canPlaceItem(BundleContents contents, BundleSettings settings, ItemStack candidate) {
		// The stack's weight counts once per item. If each item weighs 1/64, then 16 items weigh
		// 0.25, and with contents already at 0.5 the total of 0.75 fits under a maxWeight of 1.
		// When the weight lookup has no result, each item counts as 1.
		boolean canPlace = BundleContents.canItemBeInBundle(candidate) && contents.weight().floatValue()
				+ WeightGetter.hopeful$getWeight(candidate).result().map(weight -> weight.floatValue()).orElse(1f) * candidate.getCount()
				<= (settings == null ? DEFAULT : settings).maxWeight;
		if (settings == null) return canPlace;
		// A stack outside a present filter is rejected even if its weight fits.
		if (settings.acceptedItems.isPresent() && !settings.acceptedItems.get().contains(candidate.typeHolder())) {
            return false;
        }
        return canPlace;
	}
}
