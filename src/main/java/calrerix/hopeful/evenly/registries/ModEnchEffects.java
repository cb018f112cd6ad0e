/*
 * Registers two enchantment effect component types, siphon and refill. Their value is Unit, so an
 * enchantment only marks that it has the effect and carries no data. They go into the enchantment
 * effect registry, not the item component registry, and init forces the registrations by loading
 * the class.
 */
package calrerix.hopeful.evenly.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;

public class ModEnchEffects {
    public static final DataComponentType<Unit> SIPHON = register(
            "siphon",
            DataComponentType.<Unit>builder()
                    .persistent(Unit.CODEC)
                    .build()
    );

    public static final DataComponentType<Unit> REFILL = register(
            "refill",
            DataComponentType.<Unit>builder()
                    .persistent(Unit.CODEC)
                    .build()
    );

    /**
     * Generic over the type itself, so each call returns the exact DataComponentType<Unit> it was
     * given after registering it.
     */
    public static <T extends DataComponentType<?>> T register(String id, T type) {
        return Registry.register(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("hopeful_evenly", id), type);
    }

    public static void init() {

    }
}
