// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;
import net.minecraft.core.*;
/**
 * A single box; Minecraft's shapes can hold many boxes.
 */
public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public VoxelShape move(BlockPos pos) { return new VoxelShape(minX + pos.x(), minY + pos.y(), minZ + pos.z(), maxX + pos.x(), maxY + pos.y(), maxZ + pos.z()); }
	public boolean intersects(VoxelShape other) { return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ; }
}
