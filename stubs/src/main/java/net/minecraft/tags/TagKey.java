// Stand-in for Minecraft's TagKey: here the tag holds its members.
package net.minecraft.tags;

import java.util.*;

public record TagKey<T>(Set<T> values) {}
