/*
 * Lets a bundle be placed as a block by using it on a block face. The hook runs at the start of
 * Item.useOn for every item and returns early for anything outside the bundles tag. Otherwise it
 * hands placement to BundleDispenseBehavior.tryPlacingBundle. On success it swings the hand, emits
 * the place game event, plays the placed block's place sound and consumes one item unless the
 * player has instabuild.
 */
package calrerix.hopeful.evenly.mixin;

import calrerix.hopeful.evenly.content.bundle.BundleDispenseBehavior;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class PlaceableBundle {
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    public void placeBundle(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack itemStack = context.getItemInHand();
        if (!itemStack.is(ItemTags.BUNDLES)) return;
        Player player = context.getPlayer();
        Level level = context.getLevel();
        // The target is the cell next to the clicked face. For example, clicking the top face of a
        // block at y=64 targets the same x and z at y=65.
        BlockPos pos = context.getClickedPos().offset(context.getClickedFace().getUnitVec3i());
        boolean successful = BundleDispenseBehavior.tryPlacingBundle(level, pos, itemStack);

        if (successful) {
            player.swing(context.getHand());
            level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, level.getBlockState(pos)));
            SoundType soundType = level.getBlockState(pos).getSoundType();
            // Volume and pitch derive from the placed block's sound type. A volume of 1.0 becomes
            // (1.0 + 1.0) / 2 = 1.0, and a pitch of 1.0 becomes 0.8.
            level.playSound(
                    player, pos, soundType.getPlaceSound(),
                    SoundSource.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F
            );
            if (!player.getAbilities().instabuild) {
                itemStack.shrink(1);
            }
        }
        // SUCCESS is returned and vanilla useOn is cancelled whether or not placement succeeded,
        // so using a bundle on a block never reaches the original behaviour.
        cir.setReturnValue(InteractionResult.SUCCESS);
        cir.cancel();
    }
}
