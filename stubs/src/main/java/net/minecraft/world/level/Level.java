// Stand-in for Minecraft.
package net.minecraft.world.level;
import net.minecraft.resources.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;
public class Level implements BlockGetter {
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	public final List<Player> entities = new ArrayList<>();
	public final List<Identifier> sounds = new ArrayList<>();
	public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	protected long gameTime;
	public record ScheduledTick(BlockPos pos, Block block, long time) {}
	public Level(boolean clientSide) { this.clientSide = clientSide; }
	public boolean isClientSide() { return clientSide; }
	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) return false;
		states.put(pos, state);
		if (old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
		}
		for (Direction direction : Direction.values()) {
			BlockPos neighbor = pos.relative(direction);
			getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock(), null, false);
		}
		return true;
	}
	/**
	 * Counts any neighbouring signal source as power; Minecraft asks each neighbour for its signal
	 * strength in that direction.
	 */
	public boolean hasNeighborSignal(BlockPos pos) { return Arrays.stream(Direction.values()).anyMatch(direction -> getBlockState(pos.relative(direction)).isSignalSource()); }
	public boolean isUnobstructed(Player except, VoxelShape shape) {
		return entities.stream().noneMatch(entity -> entity != except && shape.intersects(entity.boundingBox));
	}
	/**
	 * Only records the tick; nothing here runs it when it falls due, unlike a Minecraft server
	 * level.
	 */
	public void scheduleTick(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay)); }
	/**
	 * Empty body: no game event is emitted.
	 */
	public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}
	public void playSound(Player source, BlockPos pos, Identifier sound, SoundSource category, float volume, float pitch) { sounds.add(sound); }
	public void playSound(Player source, BlockPos pos, Identifier sound, SoundSource category) { playSound(source, pos, sound, category, 1f, 1f); }
}
