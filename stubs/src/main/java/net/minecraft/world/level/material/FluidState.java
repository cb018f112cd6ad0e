// Stand-in for Minecraft.
package net.minecraft.world.level.material;
public record FluidState(Fluid type) {
	public Fluid getType() { return type; }
}
