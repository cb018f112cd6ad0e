// Stand-in for Minecraft.
package net.minecraft.core;
import java.util.*;
public class NonNullList<E> extends ArrayList<E> {
	/**
	 * Accepts null elements, unlike Minecraft's NonNullList.
	 */
	public static <E> NonNullList<E> create() { return new NonNullList<>(); }
}
