// Stand-in for Minecraft's LootContextParams, named as the loot JSON names them.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
	public static final String BLOCK_ENTITY = "block_entity";
}
