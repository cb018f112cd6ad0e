/*
 * Runs once when the mod loads to set up placeable bundles. The registry classes initialise
 * blocks, block entities, enchantment effects and data components in that order. The bundle
 * settings component is then added as a tooltip provider, and each bundle item gets a dispenser
 * behavior that places it as a block.
 */
package calrerix.hopeful.evenly;

import calrerix.hopeful.evenly.content.bundle.BundleDispenseBehavior;
import calrerix.hopeful.evenly.registries.ModBlockEntities;
import calrerix.hopeful.evenly.registries.ModBlocks;
import calrerix.hopeful.evenly.registries.ModComponents;
import calrerix.hopeful.evenly.registries.ModEnchEffects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.ItemComponentTooltipProviderRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.DispenserBlock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mod implements ModInitializer {
	public static final String ID = "hopeful_evenly";
    public static final Logger LOGGER = LoggerFactory.getLogger(ID);

    @Override
    public void onInitialize() {
        ModBlocks.init();
        ModBlockEntities.init();
        ModEnchEffects.init();
        ModComponents.init();
        // This must come after ModComponents.init, because BUNDLE_SETTINGS is created there.
        ItemComponentTooltipProviderRegistry.addLast(ModComponents.BUNDLE_SETTINGS);
    	for (Item bundle : ModBlocks.BUNDLE_ITEMS) {
    		DispenserBlock.registerBehavior(bundle, new BundleDispenseBehavior());
    	}
    }
}
