/*
 * Stores a placed bundle's items as an immutable BundleContents together with its BundleSettings,
 * and exposes them as a container with one slot per entry. Each read builds fresh stacks from the
 * stored templates, and each write rebuilds the whole entry list. Callers therefore have to hand
 * changes back through setItem or removeItem. Contents and settings move between item and block as
 * implicit data components, and are saved under the bundle_contents and bundle_settings keys.
 */
package calrerix.hopeful.evenly.content.bundle;

import calrerix.hopeful.evenly.registries.ModBlockEntities;
import calrerix.hopeful.evenly.registries.ModComponents;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class BundleBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
	public static String CONTENT = "bundle_contents";
	public static String SETTINGS = "bundle_settings";
	
	/**
	 * Never changed in place: setItem, setItems and the load paths each assign a new value.
	 */
	public BundleContents contents;
	/**
	 * This can become null when applyImplicitComponents reads an item without the settings
	 * component, which is why saveAdditional and BundleSettings.canPlaceItem check for null.
	 */
	public BundleSettings settings;
	
	public BundleBlockEntity(BlockPos worldPosition, BlockState blockState) {
		super(ModBlockEntities.BUNDLE, worldPosition, blockState);
		this.contents = BundleContents.EMPTY;
		this.settings = BundleSettings.DEFAULT;
	}

	// One extra slot past the end lets items be inserted as a new entry
	@Override
	public int[] getSlotsForFace(Direction direction) {
		// With three entries the faces report slots 0, 1, 2 and 3, where 3 is the append slot.
		int[] slots = new int[contents.size() + 1];
		for (int i = 0; i < slots.length; i++) slots[i] = i;
		return slots;
	}
	// Only the append slot takes items: a merge would grow a copy from getItem.
	@Override
	public boolean canPlaceItemThroughFace(int slot, ItemStack itemStack, @Nullable Direction direction) { return slot == contents.size(); }

	/**
	 * Any slot may be drained, but the append slot reads as EMPTY through getItem, so nothing
	 * comes out of it.
	 */
	@Override
	public boolean canTakeItemThroughFace(int slot, ItemStack itemStack, Direction direction) { return true; }

	/**
	 * The append slot is not counted here, so plain Container callers see only real entries.
	 */
	@Override
	public int getContainerSize() { return contents.size(); }

	@Override
	public boolean canPlaceItem(int slot, ItemStack itemStack) {
		// The slot is ignored because fit depends on total weight and the filter, judged against
		// the whole contents.
		return BundleSettings.canPlaceItem(contents, settings, itemStack);
	}

	@Override
	public void setItem(int slot, @NonNull ItemStack itemStack) {
		// A slot past the append slot is dropped without any change.
		int size = contents.size();
		if (slot > size) return;
		ArrayList<ItemStackTemplate> entries = new ArrayList<>(contents.items());
		// An empty stack at an existing slot removes that entry and shifts later ones down, so
		// entries A, B, C with setItem(1, EMPTY) become A, C. A non-empty stack at size appends,
		// and elsewhere it replaces.
		if (itemStack.isEmpty() && slot < size) entries.remove(slot);
		else if (slot == size) entries.add(ItemStackTemplate.fromNonEmptyStack(itemStack));
		else entries.set(slot, ItemStackTemplate.fromNonEmptyStack(itemStack));
		// The edited list becomes a new BundleContents, and setChanged marks the block entity as
		// needing to be saved.
		contents = new BundleContents(entries.stream().toList());
		setChanged();
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		// This rejects the append slot, any slot past it and non-positive counts before anything
		// is copied.
		if (slot < 0 || slot >= contents.size() || getItem(slot).isEmpty() || count <= 0) {
			return ItemStack.EMPTY;
	    }
		// getItem returns a copy, so the split only affects local stacks, and writing the
		// remainder back is what updates contents. Taking 5 from 16 returns 5 and stores 11.
		// Taking all 16 leaves an empty remainder, which removes the entry.
		ItemStack leftover = getItem(slot);
		ItemStack tookOut = leftover.split(count);
		setItem(slot, leftover);
		return tookOut;
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		// New stacks are built on each call, so edits to this list never reach contents.
		NonNullList<ItemStack> items = NonNullList.create();
		for (ItemStackTemplate item : contents.items()) {
			items.add(item.create());
		}
		return items;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> items) {
		contents = new BundleContents(items.stream().map(ItemStackTemplate::fromNonEmptyStack).toList());
	}

	@Override
	public boolean isEmpty() { return contents.isEmpty(); }

	@Override
	public ItemStack getItem(int slot) {
		// Slots at or past the end, including the append slot, read as empty.
		if (slot >= contents.size()) return ItemStack.EMPTY;
		return contents.items().get(slot).create();
	}

	/**
	 * The empty body replaces the inherited removal side effects, so nothing runs here when the
	 * block is removed.
	 */
	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}
	
	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return null;
	}
	@Override
	protected Component getDefaultName() {
		return Component.translatable("block.hopeful_evenly.bundle");
	}
	
	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		// Settings are written only when non-null. On load, a missing settings key keeps the
		// current value, which starts as DEFAULT.
		output.store(CONTENT, BundleContents.CODEC, contents);
		if (settings != null) output.store(SETTINGS, BundleSettings.CODEC, settings);
	}
	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		contents = input.read(CONTENT, BundleContents.CODEC).orElse(BundleContents.EMPTY);
		input.read(SETTINGS, BundleSettings.CODEC).ifPresent(s -> this.settings = s);
	}
	
	@Override
	public void removeComponentsFromTag(ValueOutput output) {
		super.removeComponentsFromTag(output);
		// Both keys are dropped because the same data travels as the components gathered in
		// collectImplicitComponents.
		output.discard(CONTENT);
		output.discard(SETTINGS);
	}
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		components.set(DataComponents.BUNDLE_CONTENTS, contents);
		// CONTAINER is set to EMPTY so the item carries its items only through BUNDLE_CONTENTS.
		components.set(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		components.set(ModComponents.BUNDLE_SETTINGS, settings);
	}
	@Override
	protected void applyImplicitComponents(DataComponentGetter components) {
		super.applyImplicitComponents(components);
		// Contents fall back to EMPTY when absent, but settings take whatever get returns,
		// including null.
		contents = components.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
		settings = components.get(ModComponents.BUNDLE_SETTINGS);
	}
}
