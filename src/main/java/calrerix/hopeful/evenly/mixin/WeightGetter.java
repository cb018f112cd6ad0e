/*
 * Mixin invoker that exposes BundleContents.getWeight, which reports how much of a bundle an item
 * would take as a Fraction wrapped in a DataResult.
 */
package calrerix.hopeful.evenly.mixin;

import com.mojang.serialization.DataResult;

import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.component.BundleContents;

import org.apache.commons.lang3.math.Fraction;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BundleContents.class)
public interface WeightGetter {
    /**
     * Mixin replaces this body with a call to the target, so the AssertionError is reached only if
     * the invoker was not applied.
     */
    @Invoker("getWeight")
    static DataResult<Fraction> hopeful$getWeight(ItemInstance item) { throw new AssertionError(); }
}
