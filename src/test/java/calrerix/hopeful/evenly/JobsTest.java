package calrerix.hopeful.evenly;

import static org.junit.jupiter.api.Assertions.*;

import calrerix.hopeful.evenly.content.bundle.*;
import calrerix.hopeful.evenly.content.enchantments.Utils;
import calrerix.hopeful.evenly.mixin.WeightGetter;
import calrerix.hopeful.evenly.registries.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.stub.Loader;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.level.block.CopperGolemStatueBlock.Pose;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.apache.commons.lang3.math.Fraction;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Each job through the mod's own code, started by the stand-in loader with the mixins applied.
class JobsTest {
	static final BlockPos ORIGIN = new BlockPos(0, 0, 0), UP = new BlockPos(0, 1, 0), EAST = new BlockPos(1, 0, 0);
	static final Map<String, Object> APPLES = Map.of("accepted_items", List.of("minecraft:apple"), "max_weight", 0.5f);

	@BeforeAll
	static void start() throws Exception { Loader.start(); }

	static Object registered(Registry<?> registry, String path) { return registry.getValue(Identifier.fromNamespaceAndPath(Mod.ID, path)); }

	static BundleSettings settings(Map<String, Object> json) { return BundleSettings.CODEC.parse(json).result().orElseThrow(); }

	static ItemStack stack(Item item, int count) { return new ItemStack(item, count); }

	static ItemStack bundle(Item item, BundleSettings settings, ItemStack... contents) {
		ItemStack bundle = stack(item, 1);
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(Arrays.stream(contents).map(ItemStackTemplate::fromNonEmptyStack).toList()));
		bundle.set(ModComponents.BUNDLE_SETTINGS, settings);
		return bundle;
	}

	static void standIn(Level level, BlockPos pos) {
		Player player = new Player(level);
		player.setBoundingBox(new VoxelShape(0.2, 0, 0.2, 0.8, 1.8, 0.8).move(pos));
		level.addFreshEntity(player);
	}

	static BundleBlockEntity blockEntity() { return (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null); }

	@Test
	void startRegistersSeventeenBundleBlocksAndTheirParts() {
		for (DyeColor color : DyeColor.values()) assertSame(ModBlocks.BUNDLE_BLOCKS[color.ordinal() + 1], registered(BuiltInRegistries.BLOCK, color.getName() + "_bundle"));
		for (BundleBlock block : ModBlocks.BUNDLE_BLOCKS) {
			assertTrue(ModBlockEntities.BUNDLE.isValid(block.defaultBlockState()));
			assertInstanceOf(BundleDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(block.asItem()));
		}
		assertSame(ModBlocks.BUNDLE_BLOCKS[0], registered(BuiltInRegistries.BLOCK, "bundle"));
		assertSame(ModBlockEntities.BUNDLE, registered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "bundle"));
		assertSame(ModComponents.BUNDLE_SETTINGS, registered(BuiltInRegistries.DATA_COMPONENT_TYPE, "bundle_settings"));
		assertSame(ModEnchEffects.SIPHON, registered(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, "siphon"));
		assertSame(ModEnchEffects.REFILL, registered(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, "refill"));
	}

	// Uses the stack on the top face of stone at the origin, in a new level; returns what stands above.
	static Level useOnStone(ItemStack stack, boolean creative, boolean blocked, InteractionResult expected) {
		ServerLevel level = new ServerLevel();
		level.setBlockAndUpdate(ORIGIN, Blocks.STONE.defaultBlockState());
		if (blocked) standIn(level, UP);
		Player player = new Player(level);
		player.getAbilities().instabuild = creative;
		player.getInventory().setItem(0, stack);
		assertEquals(expected, stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ORIGIN, Direction.UP)));
		return level;
	}

	@Test
	void bundleUsedOnABlockIsPlacedNextToTheFace() {
		ItemStack red = bundle(Items.RED_BUNDLE, null, stack(Items.APPLE, 2)), creative = bundle(Items.BUNDLE, null), blocked = bundle(Items.BUNDLE, null);
		Level level = useOnStone(red, false, false, InteractionResult.SUCCESS);
		assertSame(registered(BuiltInRegistries.BLOCK, "red_bundle"), level.getBlockState(UP).getBlock());
		assertEquals(List.of(new ItemStackTemplate(Items.APPLE, 2)), ((BundleBlockEntity) level.getBlockEntity(UP)).contents.items());
		assertTrue(red.isEmpty() && level.entities.isEmpty());
		assertEquals(List.of(SoundEvents.STONE_PLACE), level.sounds);
		assertEquals(List.of(GameEvent.BLOCK_PLACE), level.gameEvents);
		assertNotNull(useOnStone(creative, true, false, InteractionResult.SUCCESS).getBlockEntity(UP));
		assertNull(useOnStone(blocked, false, true, InteractionResult.SUCCESS).getBlockEntity(UP));
		assertEquals(1, creative.getCount() * blocked.getCount());
		assertSame(Blocks.AIR, useOnStone(stack(Items.APPLE, 1), false, false, InteractionResult.PASS).getBlockState(UP).getBlock());
	}

	static ItemStack dispenseEast(ServerLevel level) {
		ItemStack bundle = stack(Items.WHITE_BUNDLE, 1);
		DispenserBlock.DISPENSER_REGISTRY.get(bundle.getItem()).dispense(new BlockSource(level, ORIGIN, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST)), bundle);
		return bundle;
	}

	@Test
	void dispensedBundleIsPlacedInFront() {
		ServerLevel dry = new ServerLevel(), wet = new ServerLevel(), blocked = new ServerLevel();
		assertTrue(dispenseEast(dry).isEmpty());
		assertEquals(((Block) registered(BuiltInRegistries.BLOCK, "white_bundle")).defaultBlockState(), dry.getBlockState(EAST));
		wet.setBlockAndUpdate(EAST, Blocks.WATER.defaultBlockState());
		dispenseEast(wet);
		assertTrue(wet.getBlockState(EAST).getValue(BundleBlock.WATERLOGGED));
		standIn(blocked, EAST);
		assertEquals(1, dispenseEast(blocked).getCount());
		assertNull(blocked.getBlockEntity(EAST));
	}

	@Test
	void bundleBlockIsAContainerForHoppers() {
		BundleBlockEntity bundle = blockEntity();
		assertArrayEquals(new int[] {0}, bundle.getSlotsForFace(Direction.UP));
		bundle.setItem(0, stack(Items.APPLE, 5));
		bundle.setItem(1, stack(Items.STONE, 3));
		assertArrayEquals(new int[] {0, 1, 2}, bundle.getSlotsForFace(Direction.UP));
		assertTrue(bundle.getItem(2).isEmpty());
		assertEquals(2, bundle.removeItem(0, 2).getCount());
		assertEquals(3, bundle.getItem(0).getCount());
		assertEquals(3, bundle.removeItem(0, 5).getCount());
		assertTrue(bundle.removeItem(1, 1).isEmpty() && bundle.removeItem(0, 0).isEmpty());
		assertEquals(List.of(new ItemStackTemplate(Items.STONE, 3)), bundle.contents.items());
		bundle.settings = settings(APPLES);
		assertFalse(bundle.canPlaceItem(1, stack(Items.STONE, 1)));
		assertTrue(bundle.canPlaceItem(1, stack(Items.APPLE, 1)));
		bundle.settings = null;
		assertTrue(bundle.canPlaceItem(1, stack(Items.STONE, 1)));
		assertFalse(bundle.canPlaceItem(1, stack(Items.SHULKER_BOX, 1)));
	}

	@Test
	void bundleBlockKeepsItsStateThroughSavesAndItems() {
		BundleBlockEntity placed = blockEntity(), loaded = blockEntity();
		placed.applyComponentsFromItemStack(bundle(Items.BUNDLE, settings(APPLES), stack(Items.APPLE, 3)));
		loaded.loadWithComponents(new ValueInput(placed.saveWithoutMetadata().map));
		assertEquals(placed.contents, loaded.contents);
		assertEquals(settings(APPLES), loaded.settings);
		DataComponentMap components = placed.collectComponents();
		assertEquals(List.of(new ItemStackTemplate(Items.APPLE, 3)), components.get(DataComponents.BUNDLE_CONTENTS).items());
		assertSame(ItemContainerContents.EMPTY, components.get(DataComponents.CONTAINER));
		assertEquals(settings(APPLES), components.get(ModComponents.BUNDLE_SETTINGS));
		placed.applyComponentsFromItemStack(stack(Items.BUNDLE, 1));
		assertNull(placed.settings);
		assertFalse(placed.collectComponents().has(ModComponents.BUNDLE_SETTINGS));
		var save = placed.saveWithoutMetadata();
		assertEquals(Set.of(BundleBlockEntity.CONTENT), save.map.keySet());
		loaded.loadWithComponents(new ValueInput(save.map));
		assertEquals(settings(APPLES), loaded.settings);
		save = loaded.saveWithoutMetadata();
		loaded.removeComponentsFromTag(save);
		assertTrue(save.map.isEmpty());
	}

	@Test
	void bundleSettingsCodecFilterAndTooltip() {
		assertEquals(APPLES, BundleSettings.CODEC.encodeStart(settings(APPLES)).result().orElseThrow());
		assertEquals(1f, settings(Map.of("accepted_items", List.of())).maxWeight());
		assertTrue(BundleSettings.CODEC.parse(Map.of("max_weight", 0)).isError());
		assertTrue(settings(Map.of()).acceptedItems().isEmpty());
		assertEquals("tooltip.hopeful_evenly.accepts_items", bundle(Items.BUNDLE, settings(APPLES)).getTooltipLines(null, null, null).get(0).key());
		assertEquals(List.of(), bundle(Items.BUNDLE, BundleSettings.DEFAULT).getTooltipLines(null, null, null));
	}

	@Test
	void inventoryClicksObeyTheBundleSettings() {
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		Slot slot = new Slot(player.getInventory(), 1);
		SlotAccess carried = SlotAccess.forContainer(player.getInventory(), 2);
		BundleItem item = (BundleItem) Items.BUNDLE;
		ItemStack bundle = bundle(Items.BUNDLE, settings(APPLES), stack(Items.STONE, 1));
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.SECONDARY, player));
		ItemStack stone = slot.getItem();
		assertFalse(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertFalse(item.overrideOtherStackedOnMe(bundle, stone, slot, ClickAction.PRIMARY, player, carried));
		assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL, SoundEvents.BUNDLE_INSERT_FAIL), level.sounds);
		assertEquals(List.of(), bundle.get(DataComponents.BUNDLE_CONTENTS).items());
		slot.set(stack(Items.APPLE, 2));
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertEquals(List.of(new ItemStackTemplate(Items.APPLE, 2)), bundle.get(DataComponents.BUNDLE_CONTENTS).items());
		assertTrue(item.overrideOtherStackedOnMe(bundle(Items.BUNDLE, null), stone, slot, ClickAction.PRIMARY, player, carried));
		assertTrue(stone.isEmpty());
	}

	@Test
	void poweredCopperGolemStatueStepsToItsNextPose() {
		ServerLevel level = new ServerLevel();
		Level client = new Level(true);
		for (Level each : List.of(level, client)) {
			each.setBlockAndUpdate(ORIGIN, Blocks.COPPER_GOLEM_STATUE.defaultBlockState());
			each.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		}
		assertEquals(List.of(), client.scheduledTicks);
		level.tick();
		assertEquals(Pose.STANDING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
		level.tick();
		assertEquals(Pose.SITTING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
		assertEquals(List.of(SoundEvents.COPPER_GOLEM_BECOME_STATUE), level.sounds);
		level.setBlockAndUpdate(EAST, Blocks.STONE.defaultBlockState());
		assertEquals(List.of(), level.scheduledTicks);
		level.setBlockAndUpdate(UP, Blocks.REDSTONE_BLOCK.defaultBlockState());
		level.setBlockAndUpdate(UP, Blocks.AIR.defaultBlockState());
		level.tick();
		level.tick();
		assertEquals(Pose.SITTING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
	}

	@Test
	void bundleWeightIsVanillasThroughTheInvoker() {
		assertEquals(Fraction.getFraction(1, 64), WeightGetter.hopeful$getWeight(stack(Items.APPLE, 1)).result().orElseThrow());
	}

	@Test
	void enchantmentEffectLookupFindsTheFirstSlot() {
		Player player = new Player(null);
		DataComponentMap none = DataComponentMap.builder().build(), siphon = DataComponentMap.builder().set(ModEnchEffects.SIPHON, Unit.INSTANCE).build();
		player.getInventory().setItem(0, stack(Items.APPLE, 1));
		for (int slot : new int[] {2, 5, 7}) {
			ItemStack stack = stack(Items.STONE, 1);
			stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(new Enchantment(slot == 2 ? none : siphon)), 1)));
			player.getInventory().setItem(slot, stack);
		}
		assertEquals(5, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.SIPHON));
		assertEquals(-1, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.REFILL));
	}

	@Test
	void datagenWritesALootTablePerBundleBlock(@TempDir Path dir) throws Exception {
		Loader.main(new String[] {"datagen", dir.toString()});
		Path tables = dir.resolve("data/hopeful_evenly/loot_table/blocks");
		assertEquals(17, tables.toFile().list().length);
		String red = Files.readString(tables.resolve("red_bundle.json"));
		for (String id : List.of("red_bundle", "custom_name", "bundle_contents", "enchantments", "hopeful_evenly:bundle_settings", "survives_explosion")) {
			assertTrue(red.contains((id.contains(":") ? "\"" : "\"minecraft:") + id + '"'), id);
		}
	}
}
