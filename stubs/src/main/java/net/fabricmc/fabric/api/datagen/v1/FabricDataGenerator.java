// Stand-in for Fabric API.
package net.fabricmc.fabric.api.datagen.v1;
import java.nio.file.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.datagen.v1.provider.*;
import net.minecraft.core.*;
public record FabricDataGenerator(Path output) {
	public Pack createPack() { return new Pack(); }
	public class Pack {
		/**
		 * Runs generate at once with null registries, whereas Fabric defers providers until the
		 * generator runs.
		 */
		public <T extends FabricBlockLootSubProvider> T addProvider(RegistryDependentFactory<T> factory) {
			T provider = factory.create(new FabricPackOutput(output), CompletableFuture.completedFuture(null));
			provider.generate();
			return provider;
		}
		public interface RegistryDependentFactory<T> {
			T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries);
		}
	}
}
