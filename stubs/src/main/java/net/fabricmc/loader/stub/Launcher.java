// Stand-in for the Fabric Loader's launcher: calls the mod's main entrypoints, with "datagen DIR" also its datagen entrypoints, and prints what the mod registered.
package net.fabricmc.loader.stub;

import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Launcher {
	private static boolean started;
	public static void main(String[] args) throws Exception {
		start();
		for (Identifier registry : BuiltInRegistries.REGISTRY.keySet()) {
			for (Identifier id : BuiltInRegistries.REGISTRY.getValue(registry).keySet()) if (!id.namespace().equals("minecraft")) System.out.println(registry.path() + " " + id);
		}
		if (args.length == 2 && args[0].equals("datagen")) {
			FabricDataGenerator generator = new FabricDataGenerator(Path.of(args[1]));
			for (Object entrypoint : entrypoints("fabric-datagen")) ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
			generator.run();
		}
	}
	public static synchronized void start() throws ReflectiveOperationException {
		if (!started) for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
		started = true;
	}
	private static List<Object> entrypoints(String key) throws ReflectiveOperationException {
		List<Object> instances = new ArrayList<>();
		for (JsonElement name : MixinAgent.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) instances.add(Class.forName(name.getAsString()).getConstructor().newInstance());
		return instances;
	}
}
