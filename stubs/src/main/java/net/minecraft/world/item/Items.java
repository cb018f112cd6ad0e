// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
public class Items {
	public static final Item APPLE = register("apple", new Item(64));
	public static final Item BUNDLE = bundle("bundle"), WHITE_BUNDLE = bundle("white_bundle"), ORANGE_BUNDLE = bundle("orange_bundle"),
			MAGENTA_BUNDLE = bundle("magenta_bundle"), LIGHT_BLUE_BUNDLE = bundle("light_blue_bundle"), YELLOW_BUNDLE = bundle("yellow_bundle"),
			LIME_BUNDLE = bundle("lime_bundle"), PINK_BUNDLE = bundle("pink_bundle"), GRAY_BUNDLE = bundle("gray_bundle"),
			LIGHT_GRAY_BUNDLE = bundle("light_gray_bundle"), CYAN_BUNDLE = bundle("cyan_bundle"), PURPLE_BUNDLE = bundle("purple_bundle"),
			BLUE_BUNDLE = bundle("blue_bundle"), BROWN_BUNDLE = bundle("brown_bundle"), GREEN_BUNDLE = bundle("green_bundle"),
			RED_BUNDLE = bundle("red_bundle"), BLACK_BUNDLE = bundle("black_bundle");
	private static Item bundle(String name) {
		Item bundle = register(name, new BundleItem());
		// Tag membership is filled in code here; in Minecraft the bundles tag comes from data.
		ItemTags.BUNDLES.add(bundle);
		return bundle;
	}
	private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item); }
}
