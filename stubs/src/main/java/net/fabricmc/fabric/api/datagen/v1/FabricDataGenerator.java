// Stand-in for Fabric API.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.datagen.v1.provider.*;
import net.minecraft.core.*;

public class FabricDataGenerator {
	private final Path output;
	private final List<FabricBlockLootSubProvider> providers = new ArrayList<>();
	public FabricDataGenerator(Path output) { this.output = output; }
	public Pack createPack() { return new Pack(); }
	public void run() { providers.forEach(FabricBlockLootSubProvider::run); }
	public class Pack {
		public <T extends FabricBlockLootSubProvider> T addProvider(RegistryDependentFactory<T> factory) {
			T provider = factory.create(new FabricPackOutput(output), CompletableFuture.completedFuture(new HolderLookup.Provider() {}));
			providers.add(provider);
			return provider;
		}
		public interface RegistryDependentFactory<T> {
			T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries);
		}
	}
}
