// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.shapes.*;
public class Player {
	private final Level level;
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	public VoxelShape boundingBox = new VoxelShape(0, 0, 0, 0, 0, 0);
	public Player(Level level) { this.level = level; }
	public Level level() { return level; }
	public void playSound(Identifier sound, float volume, float pitch) { level.playSound(this, null, sound, SoundSource.PLAYERS, volume, pitch); }
	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	/**
	 * Ignores the hand and always returns slot 0; Minecraft returns the selected main-hand item or
	 * the offhand item.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(0); }
	public void swing(InteractionHand hand) {}
}
