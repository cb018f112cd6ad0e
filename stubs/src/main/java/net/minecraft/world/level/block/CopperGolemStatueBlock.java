// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.properties.*;
public class CopperGolemStatueBlock extends Block {
	public static final Property<Pose> POSE = new Property<>("copper_golem_pose");
	public CopperGolemStatueBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(POSE, Pose.STANDING));
	}
	public enum Pose {
		STANDING, SITTING, RUNNING, STAR;
		public Pose getNextPose() { return values()[(ordinal() + 1) % values().length]; }
	}
}
