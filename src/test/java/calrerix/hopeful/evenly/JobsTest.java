package calrerix.hopeful.evenly;

import static net.minecraft.world.item.Items.*;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.CopperGolemStatueBlock.Pose;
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
	static void start() throws Exception { Loader.start(); }

	static BundleSettings settings(Map<String, Object> json) { return BundleSettings.CODEC.parse(json).result().orElseThrow(); }

	static ItemStack bundle(Item bundle, BundleSettings settings, Item content, int count) {
		ItemStack stack = new ItemStack(bundle, 1);
		stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStackTemplate(content, count))));
		stack.set(ModComponents.BUNDLE_SETTINGS, settings);
		return stack;
	}

	static ServerLevel withPlayerAt(BlockPos pos) {
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		player.setBoundingBox(new VoxelShape(0, 0, 0, 1, 2, 1).move(pos));
		level.addFreshEntity(player);
		return level;
	}

	@Test
	void startRegistersTheBundleBlocksAndTheirParts() {
		for (String name : List.of("bundle", "white_bundle", "red_bundle", "black_bundle")) {
			Block block = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(Mod.ID, name));
			assertTrue(ModBlockEntities.BUNDLE.isValid(block.defaultBlockState()), name);
			assertInstanceOf(BundleDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(block.asItem()));
		}
		assertEquals(List.of("bundle", "bundle_settings", "siphon", "refill"), List.of(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(ModBlockEntities.BUNDLE).path(),
				BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModComponents.BUNDLE_SETTINGS).path(), BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getKey(ModEnchEffects.SIPHON).path(),
				BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getKey(ModEnchEffects.REFILL).path()));
		assertEquals(17, DispenserBlock.DISPENSER_REGISTRY.size());
	}

	@Test
	void bundleUsedOnABlockIsPlacedNextToTheFace() {
		ServerLevel level = new ServerLevel(), blocked = withPlayerAt(UP);
		Player player = new Player(level), other = new Player(blocked);
		player.getInventory().setItem(0, bundle(RED_BUNDLE, null, APPLE, 2));
		other.getInventory().setItem(0, new ItemStack(BUNDLE, 1));
		for (Player each : List.of(player, other)) {
			assertEquals(InteractionResult.SUCCESS, RED_BUNDLE.useOn(new UseOnContext(each, InteractionHand.MAIN_HAND, ORIGIN, Direction.UP)));
		}
		assertEquals(2, ((BundleBlockEntity) level.getBlockEntity(UP)).contents.items().get(0).count());
		assertEquals(ModBlocks.BUNDLE_BLOCKS[15], level.getBlockState(UP).getBlock());
		assertTrue(player.getInventory().getItem(0).isEmpty());
		assertEquals(List.of(SoundEvents.STONE_PLACE), level.sounds);
		assertNull(blocked.getBlockEntity(UP));
		assertEquals(1, other.getInventory().getItem(0).getCount());
		player.getInventory().setItem(0, new ItemStack(APPLE, 1));
		assertEquals(InteractionResult.PASS, APPLE.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ORIGIN, Direction.UP)));
	}

	@Test
	void dispensedBundleIsPlacedInFrontWaterloggedInWaterButNotOverAnEntity() {
		ServerLevel dry = new ServerLevel(), wet = new ServerLevel(), blocked = withPlayerAt(EAST);
		wet.setBlockAndUpdate(EAST, Blocks.WATER.defaultBlockState());
		for (ServerLevel level : List.of(dry, wet, blocked)) {
			ItemStack stack = new ItemStack(WHITE_BUNDLE, 1);
			DispenserBlock.DISPENSER_REGISTRY.get(WHITE_BUNDLE).dispense(new BlockSource(level, ORIGIN, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST)), stack);
			assertEquals(level == blocked, !stack.isEmpty());
		}
		assertEquals(ModBlocks.BUNDLE_BLOCKS[1].defaultBlockState(), dry.getBlockState(EAST));
		assertTrue(wet.getBlockState(EAST).getValue(BundleBlock.WATERLOGGED));
		assertNull(blocked.getBlockEntity(EAST));
	}

	@Test
	void bundleBlockIsAContainerWithAnAppendSlot() {
		BundleBlockEntity bundle = (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null);
		bundle.setItem(0, new ItemStack(APPLE, 5));
		bundle.setItem(1, new ItemStack(STONE, 3));
		assertArrayEquals(new int[] {0, 1, 2}, bundle.getSlotsForFace(Direction.UP));
		assertEquals(2, bundle.removeItem(0, 2).getCount());
		assertEquals(3, bundle.removeItem(0, 5).getCount());
		assertTrue(bundle.removeItem(1, 1).isEmpty() && bundle.removeItem(0, 0).isEmpty() && bundle.getItem(1).isEmpty());
		assertEquals(List.of(new ItemStackTemplate(STONE, 3)), bundle.contents.items());
		bundle.settings = settings(APPLES_ONLY);
		assertFalse(bundle.canPlaceItem(1, new ItemStack(STONE, 1)));
		bundle.settings = null;
		assertTrue(bundle.canPlaceItem(1, new ItemStack(STONE, 1)));
		assertFalse(bundle.canPlaceItem(1, new ItemStack(SHULKER_BOX, 1)));
	}

	@Test
	void bundleBlockKeepsContentsAndSettingsThroughSavesAndItems() {
		BundleBlockEntity placed = (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null), loaded = (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null);
		placed.applyComponentsFromItemStack(bundle(BUNDLE, settings(APPLES_ONLY), APPLE, 3));
		loaded.loadWithComponents(new ValueInput(placed.saveWithoutMetadata().map));
		assertEquals(placed.collectComponents(), loaded.collectComponents());
		assertEquals(settings(APPLES_ONLY), loaded.collectComponents().get(ModComponents.BUNDLE_SETTINGS));
		placed.applyComponentsFromItemStack(new ItemStack(BUNDLE, 1));
		assertNull(placed.settings);
		assertEquals(Set.of(DataComponents.BUNDLE_CONTENTS, DataComponents.CONTAINER), placed.collectComponents().map().keySet());
		var save = placed.saveWithoutMetadata();
		loaded.loadWithComponents(new ValueInput(save.map));
		assertEquals(settings(APPLES_ONLY), loaded.settings);
		placed.removeComponentsFromTag(save);
		assertTrue(save.map.isEmpty());
	}

	@Test
	void bundleSettingsCodecAndTooltip() {
		assertEquals(APPLES_ONLY, BundleSettings.CODEC.encodeStart(settings(APPLES_ONLY)).result().orElseThrow());
		assertEquals(new BundleSettings(Optional.empty(), 1f), settings(Map.of()));
		assertTrue(BundleSettings.CODEC.parse(Map.of("max_weight", 0)).isError());
		assertEquals("tooltip.hopeful_evenly.accepts_items", bundle(BUNDLE, settings(APPLES_ONLY), APPLE, 1).getTooltipLines(null, null, null).get(0).key());
		assertEquals(List.of(), bundle(BUNDLE, BundleSettings.DEFAULT, APPLE, 1).getTooltipLines(null, null, null));
	}

	@Test
	void inventoryClicksObeyTheBundleSettings() {
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		Slot slot = new Slot(player.getInventory(), 1);
		ItemStack bundle = bundle(BUNDLE, settings(APPLES_ONLY), STONE, 1);
		assertTrue(((BundleItem) BUNDLE).overrideStackedOnOther(bundle, slot, ClickAction.SECONDARY, player));
		ItemStack stone = slot.getItem();
		assertFalse(((BundleItem) BUNDLE).overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertFalse(((BundleItem) BUNDLE).overrideOtherStackedOnMe(bundle, stone, slot, ClickAction.PRIMARY, player, SlotAccess.forContainer(player.getInventory(), 2)));
		assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL, SoundEvents.BUNDLE_INSERT_FAIL), level.sounds);
		slot.set(new ItemStack(APPLE, 2));
		assertTrue(((BundleItem) BUNDLE).overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertEquals(List.of(new ItemStackTemplate(APPLE, 2)), bundle.get(DataComponents.BUNDLE_CONTENTS).items());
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
		level.setBlockAndUpdate(UP, Blocks.STONE.defaultBlockState());
		level.setBlockAndUpdate(EAST, Blocks.AIR.defaultBlockState());
		level.tick();
		level.tick();
		assertEquals(Pose.SITTING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
	}

	@Test
	void bundleWeightIsVanillasThroughTheInvoker() {
		assertEquals(Fraction.getFraction(1, 64), WeightGetter.hopeful$getWeight(new ItemStackTemplate(APPLE, 1)).result().orElseThrow());
	}

	@Test
	void enchantmentEffectLookupFindsTheFirstSlot() {
		Player player = new Player(null);
		player.getInventory().setItem(0, new ItemStack(APPLE, 1));
		for (int slot : new int[] {2, 5, 7}) {
			ItemStack stack = new ItemStack(STONE, 1);
			DataComponentMap.Builder effects = DataComponentMap.builder().set(ModEnchEffects.SIPHON, slot == 2 ? null : Unit.INSTANCE);
			stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(new Enchantment(effects.build())), 1)));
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
		for (String id : List.of("minecraft:red_bundle", "minecraft:bundle_contents", "hopeful_evenly:bundle_settings", "minecraft:survives_explosion")) {
			assertTrue(red.contains('"' + id + '"'), id);
		}
	}
}
