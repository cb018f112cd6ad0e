// Stand-in for Minecraft.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class ServerLevel extends Level {
	public ServerLevel() { super(false); }
	/**
	 * Runs only due scheduled block ticks, whereas Minecraft also ticks entities, fluids and more.
	 */
	public void tick() {
		gameTime++;
		List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time() <= gameTime).toList();
		scheduledTicks.removeAll(due);
		for (ScheduledTick tick : due) {
			BlockState state = getBlockState(tick.pos());
			if (state.getBlock() == tick.block()) state.tick(this, tick.pos(), new RandomSource());
		}
	}
}
