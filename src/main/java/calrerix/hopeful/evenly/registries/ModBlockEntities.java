/*
 * Registers the one block entity type shared by every bundle block under the hopeful_evenly
 * namespace. The field is built when the class first loads, which init exists to trigger.
 * ModBlocks.BUNDLE_BLOCKS must already be filled then, since its blocks become the type's valid
 * blocks.
 */
package calrerix.hopeful.evenly.registries;

import calrerix.hopeful.evenly.content.bundle.BundleBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    public static final BlockEntityType<BundleBlockEntity> BUNDLE = register(
            "bundle", BundleBlockEntity::new, ModBlocks.BUNDLE_BLOCKS
    );

    /**
     * The varargs parameter accepts the BundleBlock array directly, so every bundle block is valid
     * for the returned type.
     */
    public static <T extends BlockEntity> BlockEntityType<T> register(String name, FabricBlockEntityTypeBuilder.Factory<? extends T> factory, Block... blocks) {
        Identifier id = Identifier.fromNamespaceAndPath("hopeful_evenly", name);
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, FabricBlockEntityTypeBuilder.create(factory, blocks).build());
    }

    public static void init() {}
}
