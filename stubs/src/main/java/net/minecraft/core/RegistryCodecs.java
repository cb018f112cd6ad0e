// Stand-in for Minecraft.
package net.minecraft.core;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class RegistryCodecs {
	/**
	 * Accepts only a list of names, with no tag or single-entry form.
	 */
	public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
		Registry<E> registry = (Registry<E>) BuiltInRegistries.REGISTRY.getValue(registryKey.identifier());
		return registry.byNameCodec().xmap(Holder<E>::new, Holder::value).listOf().xmap(HolderSet<E>::new, HolderSet::holders);
	}
}
