package calrerix.hopeful.evenly;

import static org.junit.jupiter.api.Assertions.*;

import calrerix.hopeful.evenly.content.bundle.*;
import calrerix.hopeful.evenly.content.enchantments.Utils;
import calrerix.hopeful.evenly.mixin.WeightGetter;
import calrerix.hopeful.evenly.registries.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.*;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.apache.commons.lang3.math.Fraction;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Each job through the mod's own code, started by the stand-in loader with the mixins applied.
class JobsTest {
	static final BlockPos ORIGIN = new BlockPos(0, 0, 0), UP = new BlockPos(0, 1, 0), EAST = new BlockPos(1, 0, 0);
	static final Map<String, Object> APPLES_ONLY = Map.of("accepted_items", List.of("minecraft:apple"), "max_weight", 0.5f);

	@BeforeAll
	static void start() throws Exception { Launcher.start(); }

	static Block block(String name) { return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(Mod.ID, name)); }

	static BundleSettings settings(Map<String, Object> json) { return BundleSettings.CODEC.parse(json).result().orElseThrow(); }

	static ItemStack bundle(Item item, BundleSettings settings, ItemStackTemplate... contents) {
		ItemStack stack = new ItemStack(item, 1);
		stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(contents)));
		stack.set(ModComponents.BUNDLE_SETTINGS, settings);
		return stack;
	}

	static void standIn(Level level, BlockPos pos) {
		Player player = new Player(level);
		player.setBoundingBox(new VoxelShape(0.2, 0, 0.2, 0.8, 1.8, 0.8).move(pos));
		level.addFreshEntity(player);
	}

	static BundleBlockEntity blockEntity() { return (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, ModBlocks.BUNDLE_BLOCKS[0].defaultBlockState()); }

	@Test
	void startRegistersBundleBlocksAndTheirParts() {
		List<String> names = new ArrayList<>(List.of("bundle"));
		for (DyeColor color : DyeColor.values()) names.add(color.getName() + "_bundle");
		for (String name : names) assertTrue(ModBlockEntities.BUNDLE.isValid(block(name).defaultBlockState()), name);
		assertSame(ModBlockEntities.BUNDLE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath(Mod.ID, "bundle")));
		assertSame(ModComponents.BUNDLE_SETTINGS, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath(Mod.ID, "bundle_settings")));
		assertSame(ModEnchEffects.SIPHON, BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath(Mod.ID, "siphon")));
		assertSame(ModEnchEffects.REFILL, BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath(Mod.ID, "refill")));
		assertEquals(17, ItemTags.BUNDLES.values().size());
		for (Item bundle : ItemTags.BUNDLES.values()) {
			assertInstanceOf(BundleDispenseBehavior.class, ((DispenserBlock) Blocks.DISPENSER).getDispenseMethod(null, new ItemStack(bundle, 1)));
		}
	}

	// A player uses the stack on the top face of stone at the origin, in a level of its own.
	static Level useOnStone(ItemStack stack, boolean creative, boolean blocked, InteractionResult expected) {
		ServerLevel level = new ServerLevel();
		level.setBlockAndUpdate(ORIGIN, Blocks.STONE.defaultBlockState());
		if (blocked) standIn(level, UP);
		Player player = new Player(level);
		player.getAbilities().instabuild = creative;
		player.getInventory().setItem(0, stack);
		assertEquals(expected, stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ORIGIN, Direction.UP)));
		assertEquals(expected == InteractionResult.SUCCESS && !blocked, player.swinging);
		return level;
	}

	@Test
	void bundleUsedOnABlockIsPlacedNextToTheFace() {
		ItemStack red = bundle(Items.RED_BUNDLE, null, new ItemStackTemplate(Items.APPLE, 2));
		Level level = useOnStone(red, false, false, InteractionResult.SUCCESS);
		assertSame(block("red_bundle"), level.getBlockState(UP).getBlock());
		assertEquals(List.of(new ItemStackTemplate(Items.APPLE, 2)), ((BundleBlockEntity) level.getBlockEntity(UP)).contents.items());
		assertTrue(red.isEmpty());
		assertEquals(List.of(SoundEvents.STONE_PLACE), level.sounds);
		assertEquals(List.of(GameEvent.BLOCK_PLACE), level.gameEvents);
		ItemStack kept = bundle(Items.BUNDLE, null);
		assertSame(block("bundle"), useOnStone(kept, true, false, InteractionResult.SUCCESS).getBlockState(UP).getBlock());
		assertFalse(kept.isEmpty());
		ItemStack refused = bundle(Items.BUNDLE, null);
		assertSame(Blocks.AIR, useOnStone(refused, false, true, InteractionResult.SUCCESS).getBlockState(UP).getBlock());
		assertFalse(refused.isEmpty());
		assertSame(Blocks.AIR, useOnStone(new ItemStack(Items.APPLE, 1), false, false, InteractionResult.PASS).getBlockState(UP).getBlock());
	}

	static ItemStack dispenseEast(ServerLevel level) {
		ItemStack stack = new ItemStack(Items.WHITE_BUNDLE, 1);
		BlockSource source = new BlockSource(level, ORIGIN, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST));
		((DispenserBlock) Blocks.DISPENSER).getDispenseMethod(level, stack).dispense(source, stack);
		return stack;
	}

	@Test
	void dispensedBundleIsPlacedInFrontOfTheDispenser() {
		ServerLevel dry = new ServerLevel(), wet = new ServerLevel(), blocked = new ServerLevel();
		assertTrue(dispenseEast(dry).isEmpty());
		assertEquals(block("white_bundle").defaultBlockState().setValue(BundleBlock.WATERLOGGED, false), dry.getBlockState(EAST));
		wet.setBlockAndUpdate(EAST, Blocks.WATER.defaultBlockState());
		dispenseEast(wet);
		assertEquals(true, wet.getBlockState(EAST).getValue(BundleBlock.WATERLOGGED));
		standIn(blocked, EAST);
		assertEquals(1, dispenseEast(blocked).getCount());
		assertSame(Blocks.AIR, blocked.getBlockState(EAST).getBlock());
	}

	@Test
	void bundleBlockIsAContainerForHoppers() {
		BundleBlockEntity bundle = blockEntity();
		assertArrayEquals(new int[] {0}, bundle.getSlotsForFace(Direction.UP));
		bundle.setItem(0, new ItemStack(Items.APPLE, 5));
		bundle.setItem(1, new ItemStack(Items.STONE, 3));
		assertArrayEquals(new int[] {0, 1, 2}, bundle.getSlotsForFace(Direction.UP));
		assertTrue(bundle.getItem(2).isEmpty());
		assertEquals(2, bundle.removeItem(0, 2).getCount());
		assertEquals(3, bundle.getItem(0).getCount());
		assertEquals(3, bundle.removeItem(0, 5).getCount());
		assertSame(Items.STONE, bundle.getItem(0).getItem());
		assertTrue(bundle.removeItem(1, 1).isEmpty() && bundle.removeItem(-1, 1).isEmpty() && bundle.removeItem(0, 0).isEmpty());
		assertEquals(List.of(new ItemStackTemplate(Items.STONE, 3)), bundle.contents.items());
		bundle.settings = settings(APPLES_ONLY);
		assertFalse(bundle.canPlaceItem(1, new ItemStack(Items.STONE, 1)));
		assertTrue(bundle.canPlaceItem(1, new ItemStack(Items.APPLE, 1)));
		bundle.settings = null;
		assertTrue(bundle.canPlaceItem(1, new ItemStack(Items.STONE, 1)));
		assertFalse(bundle.canPlaceItem(1, new ItemStack(Items.SHULKER_BOX, 1)));
	}

	@Test
	void bundleBlockKeepsItsStateThroughSavesAndItems() {
		BundleContents apples = new BundleContents(List.of(new ItemStackTemplate(Items.APPLE, 3)));
		BundleBlockEntity saved = blockEntity(), loaded = blockEntity();
		saved.contents = apples;
		saved.settings = settings(APPLES_ONLY);
		loaded.loadWithComponents(new ValueInput(saved.saveWithoutMetadata().map));
		assertEquals(apples, loaded.contents);
		assertEquals(saved.settings, loaded.settings);
		saved.settings = null;
		loaded.loadWithComponents(new ValueInput(saved.saveWithoutMetadata().map));
		assertEquals(settings(APPLES_ONLY), loaded.settings);
		BundleBlockEntity placed = blockEntity();
		placed.applyComponentsFromItemStack(bundle(Items.BUNDLE, settings(APPLES_ONLY), new ItemStackTemplate(Items.APPLE, 3)));
		DataComponentMap components = placed.collectComponents();
		assertEquals(apples, components.get(DataComponents.BUNDLE_CONTENTS));
		assertSame(ItemContainerContents.EMPTY, components.get(DataComponents.CONTAINER));
		assertEquals(settings(APPLES_ONLY), components.get(ModComponents.BUNDLE_SETTINGS));
		placed.applyComponentsFromItemStack(new ItemStack(Items.BUNDLE, 1));
		assertNull(placed.settings);
		assertFalse(placed.collectComponents().has(ModComponents.BUNDLE_SETTINGS));
		assertEquals(Set.of(BundleBlockEntity.CONTENT), placed.saveWithoutMetadata().map.keySet());
		var save = loaded.saveWithoutMetadata();
		loaded.removeComponentsFromTag(save);
		assertTrue(save.map.isEmpty());
	}

	@Test
	void bundleSettingsCodecFilterAndTooltip() {
		assertEquals(APPLES_ONLY, BundleSettings.CODEC.encodeStart(settings(APPLES_ONLY)).result().orElseThrow());
		assertEquals(1f, settings(Map.of("accepted_items", List.of("minecraft:apple"))).maxWeight());
		assertTrue(BundleSettings.CODEC.parse(Map.of("max_weight", 0)).isError());
		assertTrue(settings(Map.of()).acceptedItems().isEmpty());
		var lines = bundle(Items.BUNDLE, settings(APPLES_ONLY)).getTooltipLines(null, null, null);
		assertEquals("tooltip.hopeful_evenly.accepts_items", lines.get(0).key());
		assertEquals(List.of(), bundle(Items.BUNDLE, BundleSettings.DEFAULT).getTooltipLines(null, null, null));
	}

	@Test
	void inventoryClicksObeyTheBundleSettings() {
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		Inventory inventory = player.getInventory();
		Slot slot = new Slot(inventory, 1);
		SlotAccess carried = SlotAccess.forContainer(inventory, 2);
		BundleItem item = (BundleItem) Items.BUNDLE;
		ItemStack bundle = bundle(Items.BUNDLE, settings(APPLES_ONLY), new ItemStackTemplate(Items.STONE, 1));
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.SECONDARY, player));
		ItemStack stone = slot.getItem();
		assertSame(Items.STONE, stone.getItem());
		assertFalse(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertFalse(item.overrideOtherStackedOnMe(bundle, stone, slot, ClickAction.PRIMARY, player, carried));
		assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL, SoundEvents.BUNDLE_INSERT_FAIL), level.sounds);
		assertEquals(1, stone.getCount());
		assertTrue(bundle.get(DataComponents.BUNDLE_CONTENTS).isEmpty());
		inventory.setItem(1, new ItemStack(Items.APPLE, 2));
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertEquals(List.of(new ItemStackTemplate(Items.APPLE, 2)), bundle.get(DataComponents.BUNDLE_CONTENTS).items());
		assertTrue(item.overrideOtherStackedOnMe(bundle(Items.BUNDLE, null), stone, slot, ClickAction.PRIMARY, player, carried));
		assertTrue(stone.isEmpty());
	}

	static CopperGolemStatueBlock.Pose pose(Level level) { return level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE); }

	@Test
	void poweredCopperGolemStatueStepsToItsNextPose() {
		ServerLevel level = new ServerLevel();
		level.setBlockAndUpdate(ORIGIN, Blocks.COPPER_GOLEM_STATUE.defaultBlockState());
		level.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		level.tick();
		assertEquals(CopperGolemStatueBlock.Pose.STANDING, pose(level));
		level.tick();
		assertEquals(CopperGolemStatueBlock.Pose.SITTING, pose(level));
		assertEquals(List.of(SoundEvents.COPPER_GOLEM_BECOME_STATUE), level.sounds);
		level.setBlockAndUpdate(EAST, Blocks.STONE.defaultBlockState());
		assertEquals(List.of(), level.scheduledTicks);
		level.setBlockAndUpdate(UP, Blocks.REDSTONE_BLOCK.defaultBlockState());
		level.setBlockAndUpdate(UP, Blocks.AIR.defaultBlockState());
		level.tick();
		level.tick();
		assertEquals(CopperGolemStatueBlock.Pose.SITTING, pose(level));
		Level client = new Level(true);
		client.setBlockAndUpdate(ORIGIN, Blocks.COPPER_GOLEM_STATUE.defaultBlockState());
		client.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		assertEquals(List.of(), client.scheduledTicks);
	}

	@Test
	void bundleWeightComesFromVanillaThroughTheInvoker() {
		assertEquals(Fraction.getFraction(1, 64), WeightGetter.hopeful$getWeight(new ItemStack(Items.APPLE, 1)).result().orElseThrow());
	}

	static ItemStack enchanted(DataComponentMap effects) {
		ItemStack stack = new ItemStack(Items.STONE, 1);
		stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(new Enchantment(effects)), 1)));
		return stack;
	}

	@Test
	void enchantmentEffectLookupFindsTheFirstSlot() {
		Player player = new Player(new ServerLevel());
		DataComponentMap siphon = DataComponentMap.builder().set(ModEnchEffects.SIPHON, Unit.INSTANCE).build();
		player.getInventory().setItem(0, new ItemStack(Items.APPLE, 1));
		player.getInventory().setItem(2, enchanted(DataComponentMap.builder().build()));
		player.getInventory().setItem(5, enchanted(siphon));
		player.getInventory().setItem(7, enchanted(siphon));
		assertEquals(5, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.SIPHON));
		assertEquals(-1, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.REFILL));
	}

	@Test
	void datagenWritesALootTablePerBundleBlock(@TempDir Path dir) throws Exception {
		Launcher.main(new String[] {"datagen", dir.toString()});
		Path tables = dir.resolve("data/hopeful_evenly/loot_table/blocks");
		assertEquals(17, tables.toFile().list().length);
		String red = Files.readString(tables.resolve("red_bundle.json"));
		for (String id : List.of("minecraft:red_bundle", "minecraft:custom_name", "minecraft:bundle_contents", "minecraft:enchantments", "hopeful_evenly:bundle_settings", "minecraft:survives_explosion")) {
			assertTrue(red.contains('"' + id + '"'), id);
		}
	}
}
