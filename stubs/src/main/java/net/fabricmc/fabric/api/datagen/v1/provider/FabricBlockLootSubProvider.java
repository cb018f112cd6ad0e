// Stand-in for Fabric API.
package net.fabricmc.fabric.api.datagen.v1.provider;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;
public abstract class FabricBlockLootSubProvider {
	private final FabricPackOutput output;
	protected FabricBlockLootSubProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this.output = output; }
	public abstract void generate();
	/**
	 * Writes each table to disk at once through Gson and ignores the registries, whereas Fabric
	 * collects the tables and writes them later.
	 */
	protected void add(Block block, LootTable.Builder table) {
		Identifier id = BuiltInRegistries.BLOCK.getKey(block);
		Gson gson = new Gson();
		JsonObject json = gson.toJsonTree(table).getAsJsonObject();
		json.addProperty("type", "minecraft:block");
		Path file = output.path().resolve("data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json");
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, gson.toJson(json));
		} catch (IOException failure) {
			throw new UncheckedIOException(failure);
		}
	}
	protected LootPool.Builder applyExplosionCondition(Block item, LootPool.Builder pool) { return pool.when(Map.of("condition", "minecraft:survives_explosion")); }
}
