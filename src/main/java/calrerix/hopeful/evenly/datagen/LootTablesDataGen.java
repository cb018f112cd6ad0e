/*
 * Generates block loot tables at data-generation time. For every block in ModBlocks.BUNDLE_BLOCKS,
 * it adds a table that drops one of that block's item. The dropped stack takes the custom name,
 * bundle contents, enchantments and bundle settings from the broken block's entity. The Fabric
 * loot sub-provider calls generate, and createBundleDrop builds each table.
 */
package calrerix.hopeful.evenly.datagen;

import calrerix.hopeful.evenly.content.bundle.BundleBlock;
import calrerix.hopeful.evenly.registries.ModBlocks;
import calrerix.hopeful.evenly.registries.ModComponents;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootSubProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootTablesDataGen extends FabricBlockLootSubProvider {
    protected LootTablesDataGen(FabricPackOutput packOutput, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        super(packOutput, registriesFuture);
    }

    @Override
    public void generate() {
        for (BundleBlock bundleBlock : ModBlocks.BUNDLE_BLOCKS) {
            add(bundleBlock, createBundleDrop(bundleBlock));
        }
    }

    private LootTable.Builder createBundleDrop(BundleBlock bundleBlock) {
        // applyExplosionCondition adds the survives-explosion check, so a bundle block destroyed
        // by an explosion may drop nothing. The copy function reads from the
        // LootContextParams.BLOCK_ENTITY parameter, so only components actually stored on the
        // block entity reach the dropped stack.
        return LootTable.lootTable().withPool(applyExplosionCondition(bundleBlock,
                LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1f))
                        .add(LootItem.lootTableItem(bundleBlock)
                                .apply(CopyComponentsFunction.copyComponentsFromBlockEntity(LootContextParams.BLOCK_ENTITY)
                                        .include(DataComponents.CUSTOM_NAME)
                                        .include(DataComponents.BUNDLE_CONTENTS)
                                        .include(DataComponents.ENCHANTMENTS)
                                        .include(ModComponents.BUNDLE_SETTINGS)))));
    }
}
