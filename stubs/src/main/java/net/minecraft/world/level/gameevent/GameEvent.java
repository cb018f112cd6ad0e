// Stand-in for Minecraft.
package net.minecraft.world.level.gameevent;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.state.*;
public class GameEvent {
	public static final GameEvent BLOCK_PLACE = new GameEvent();
	public record Context(Player sourceEntity, BlockState affectedState) {
		public static Context of(Player sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
	}
}
