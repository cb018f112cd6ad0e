/*
 * Creates and registers one bundle block per vanilla bundle item, keeping BUNDLE_ITEMS and
 * BUNDLE_BLOCKS index-aligned so an item maps to its block by position. Index 0 is the plain
 * bundle, and each index i from 1 on is the bundle dyed with DyeColor id i-1. Registration happens
 * during class initialisation, which init forces.
 */
package calrerix.hopeful.evenly.registries;

import calrerix.hopeful.evenly.content.bundle.BundleBlock;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    public static final Item[] BUNDLE_ITEMS = new Item[]{
            Items.BUNDLE,
            Items.WHITE_BUNDLE,
            Items.ORANGE_BUNDLE,
            Items.MAGENTA_BUNDLE,
            Items.LIGHT_BLUE_BUNDLE,
            Items.YELLOW_BUNDLE,
            Items.LIME_BUNDLE,
            Items.PINK_BUNDLE,
            Items.GRAY_BUNDLE,
            Items.LIGHT_GRAY_BUNDLE,
            Items.CYAN_BUNDLE,
            Items.PURPLE_BUNDLE,
            Items.BLUE_BUNDLE,
            Items.BROWN_BUNDLE,
            Items.GREEN_BUNDLE,
            Items.RED_BUNDLE,
            Items.BLACK_BUNDLE,
    };

    public static final BundleBlock[] BUNDLE_BLOCKS = createBundleBlocks();

    private static BundleBlock[] createBundleBlocks() {
        ArrayList<BundleBlock> bundles = new ArrayList<>();

        // The plain bundle is added first, matching Items.BUNDLE at position 0 of BUNDLE_ITEMS.
        bundles.add(register("bundle", p -> new BundleBlock(0, p.sound(SoundType.WOOL))));
        for (int i = 1; i < BUNDLE_ITEMS.length; i++) {
            // The item list follows dye id order, so the names line up. For example, i=2 gives
            // DyeColor.byId(1), orange, which is registered as orange_bundle and lines up with
            // Items.ORANGE_BUNDLE.
            DyeColor color = DyeColor.byId(i - 1);
            // The counter is copied because the lambda can only capture an effectively final
            // variable.
            int finalI = i;
            bundles.add(register(color.getName() + "_bundle", p -> new BundleBlock(finalI, p.sound(SoundType.WOOL))));
        }

        // Sized to the items, so toArray fills and returns this very array.
        return bundles.toArray(new BundleBlock[BUNDLE_ITEMS.length]);
    }

    public static <T extends Block> T register(String name, Function<BlockBehaviour.Properties, T> block) {
        Identifier id = Identifier.fromNamespaceAndPath("hopeful_evenly", name);
        // The properties passed to the factory already carry a registry key built from the same id
        // used for registration.
        return Registry.register(BuiltInRegistries.BLOCK, id, block.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    public static void init() {

    }

    /**
     * Linear search by identity. For example, Items.RED_BUNDLE at index 15 returns
     * BUNDLE_BLOCKS[15], red_bundle, while any item not in the list falls back to the plain bundle
     * block.
     */
    public static BundleBlock getBundleBlockFromItem(Item bundle) {
        for (int i = 0; i < BUNDLE_ITEMS.length; i++) {
            if (bundle == BUNDLE_ITEMS[i]) {
                return BUNDLE_BLOCKS[i];
            }
        }
        return BUNDLE_BLOCKS[0];
    }
}
