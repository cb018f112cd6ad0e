/*
 * Fabric data-generation entrypoint. It creates one pack and registers the loot table provider
 * with it, passing the provider's constructor as the factory.
 */
package calrerix.hopeful.evenly.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ModDataGen implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

        pack.addProvider(LootTablesDataGen::new);
    }
}
