// Stand-in for Minecraft.
package net.minecraft.world.item;
public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;
	/**
	 * An out-of-range id throws here; Minecraft falls back to WHITE.
	 */
	public static DyeColor byId(int id) { return values()[id]; }
	public String getName() { return name().toLowerCase(); }
}
