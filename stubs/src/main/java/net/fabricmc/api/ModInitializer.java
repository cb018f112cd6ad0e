// Stand-in for the Fabric Loader.
package net.fabricmc.api;
public interface ModInitializer {
	void onInitialize();
}
