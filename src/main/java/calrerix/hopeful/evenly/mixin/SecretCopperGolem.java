/*
 * Hooks the shared block behaviour base so copper golem statues react to redstone. A neighbour
 * change on the server schedules a tick two game ticks later. That tick checks power again and, if
 * the statue is still powered, plays the statue sound and writes the next pose into the block
 * state. Because power is rechecked in tick, a signal that is gone by then leaves the pose
 * unchanged.
 */
package calrerix.hopeful.evenly.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CopperGolemStatueBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Powered copper golem statues switch to their next pose.
@Mixin(BlockBehaviour.class)
public class SecretCopperGolem {
    @Inject(method = "neighborChanged", at = @At("HEAD"))
    public void onNeighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation orientation, boolean movedByPiston, CallbackInfo ci) {
        if (state.getBlock() instanceof CopperGolemStatueBlock) {
            if (level.isClientSide()) return;
            if (level.hasNeighborSignal(pos)) {
                // The cast through Object is needed because the mixin class is not a
                // CopperGolemStatueBlock at compile time. At runtime this is the block itself,
                // which the instanceof check on state.getBlock() confirms.
                level.scheduleTick(pos, (CopperGolemStatueBlock)(Object)this, 2);
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    public void onTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (state.getBlock() instanceof CopperGolemStatueBlock) {
            if (level.hasNeighborSignal(pos)) {
                level.playSound(null, pos, SoundEvents.COPPER_GOLEM_BECOME_STATUE, SoundSource.BLOCKS);
                // The pose advances one step from its current value, and setBlockAndUpdate pushes
                // the new state to neighbours and clients.
                level.setBlockAndUpdate(pos, state.setValue(CopperGolemStatueBlock.POSE, state.getValue(CopperGolemStatueBlock.POSE).getNextPose()));
            }
        }
    }
}
