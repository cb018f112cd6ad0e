/*
 * Runs at the start of both BundleItem click handlers and vetoes an insert when
 * BundleSettings.canPlaceItem rejects the candidate item, given the bundle's current contents and
 * settings. A rejected insert plays the fail sound and sets the handler's result to false, which
 * cancels the vanilla body before it runs. Any other case returns without touching the callback,
 * so vanilla handling continues.
 */
package calrerix.hopeful.evenly.mixin;

import calrerix.hopeful.evenly.content.bundle.BundleSettings;
import calrerix.hopeful.evenly.registries.ModComponents;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BundleItem.class)
public class ApplyBundleSettings {
    @Inject(method = "overrideStackedOnOther", at = @At("HEAD"), cancellable = true)
    private void applySettingsSoO(ItemStack self, Slot slot, ClickAction clickAction, Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only stacks in the bundles tag are checked. A bundle lacking either component falls back
        // to the default settings or to empty contents.
        if (!self.is(ItemTags.BUNDLES)) return;
        // Here the bundle is the carried stack, and the candidate item is the one sitting in the
        // clicked slot.
        ItemStack other = slot.getItem();
        // A secondary click on an empty slot takes an item out of the bundle rather than inserting
        // one, so it is let through unchecked.
        if (clickAction == ClickAction.SECONDARY && other.isEmpty()) return;

        BundleSettings settings = self.getOrDefault(ModComponents.BUNDLE_SETTINGS, BundleSettings.DEFAULT);
        BundleContents contents = self.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);

        if (!BundleSettings.canPlaceItem(contents, settings, other)) {
            player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1f, 1f);
            cir.setReturnValue(false);
        }
    }

    /**
     * Same check for the reverse case: the bundle sits in the slot and the carried stack, other,
     * is the candidate being clicked onto it.
     */
    @Inject(method = "overrideOtherStackedOnMe", at = @At("HEAD"), cancellable = true)
    private void applySettingsOoS(ItemStack self, ItemStack other, Slot slot, ClickAction clickAction, Player player, SlotAccess carriedItem, CallbackInfoReturnable<Boolean> cir) {
        if (!self.is(ItemTags.BUNDLES)) return;
        if (clickAction == ClickAction.SECONDARY && other.isEmpty()) return;
        BundleSettings settings = self.getOrDefault(ModComponents.BUNDLE_SETTINGS, BundleSettings.DEFAULT);
        BundleContents contents = self.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);

        if (!BundleSettings.canPlaceItem(contents, settings, other)) {
            player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1f, 1f);
            cir.setReturnValue(false);
        }
    }

}
