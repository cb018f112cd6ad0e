// Stand-in for Minecraft.
package net.minecraft.core;
import java.util.*;
public record HolderSet<T>(List<Holder<T>> holders) {
	public boolean contains(Holder<T> holder) { return holders.contains(holder); }
}
