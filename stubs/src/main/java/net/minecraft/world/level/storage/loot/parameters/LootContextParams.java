// Stand-in for Minecraft's LootContextParams: the source name as the loot JSON writes it.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
	public static final String BLOCK_ENTITY = "block_entity";
}
