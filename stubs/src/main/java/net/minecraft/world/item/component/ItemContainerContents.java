// Stand-in for Minecraft.
package net.minecraft.world.item.component;
public class ItemContainerContents {
	public static final ItemContainerContents EMPTY = new ItemContainerContents();
}
