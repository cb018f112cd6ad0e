/*
 * Registers the bundle_settings data component under the hopeful_evenly namespace. It is
 * persistent, so a stack's BundleSettings is saved and loaded through BundleSettings.CODEC. init
 * only forces the class to load, which performs the registration.
 */
package calrerix.hopeful.evenly.registries;

import calrerix.hopeful.evenly.content.bundle.BundleSettings;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ModComponents {
    public static final DataComponentType<BundleSettings> BUNDLE_SETTINGS = register(
            "bundle_settings",
            DataComponentType.<BundleSettings>builder()
                    .persistent(BundleSettings.CODEC)
                    .build()
    );

    private static <T> DataComponentType<T> register(String id, DataComponentType<T> type) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("hopeful_evenly", id), type);
    }

    public static void init() {

    }
}
