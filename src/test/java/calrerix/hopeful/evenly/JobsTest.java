package calrerix.hopeful.evenly;

import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import calrerix.hopeful.evenly.content.bundle.*;
import calrerix.hopeful.evenly.content.enchantments.Utils;
import calrerix.hopeful.evenly.datagen.ModDataGen;
import calrerix.hopeful.evenly.mixin.WeightGetter;
import calrerix.hopeful.evenly.registries.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.stub.Loader;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.apache.commons.lang3.math.Fraction;
import org.junit.jupiter.api.*;

// Each job through the mod's own code, started by the stand-in loader with the mixins applied.
class JobsTest {
	static final BlockPos ORIGIN = new BlockPos(0, 0, 0), UP = new BlockPos(0, 1, 0), EAST = new BlockPos(1, 0, 0);
	static final Map<String, Object> APPLES = Map.of("accepted_items", List.of("minecraft:apple"), "max_weight", 0.5f);

	@BeforeAll
	static void start() throws Exception { Loader.main(new String[0]); }

	// A bundle holding two of the content, with settings that accept apples only.
	static ItemStack bundle(Item bundle, Item content) {
		ItemStack stack = new ItemStack(bundle, 1);
		stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStackTemplate(content, 2))));
		stack.set(ModComponents.BUNDLE_SETTINGS, BundleSettings.CODEC.parse(APPLES).result().get());
		return stack;
	}

	static ServerLevel withPlayerIn(VoxelShape box) {
		ServerLevel level = new ServerLevel();
		level.addFreshEntity(new Player(level));
		level.entities.get(0).boundingBox = box;
		return level;
	}

	static BundleBlockEntity blockEntity() { return (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null); }

	@Test
	void startRegistersTheBundleBlocksWithTheirBlockEntityAndDispensing() {
		for (BundleBlock block : ModBlocks.BUNDLE_BLOCKS) {
			assertTrue(ModBlockEntities.BUNDLE.isValid(block.defaultBlockState()));
			assertInstanceOf(BundleDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(block.asItem()));
		}
	}

	@Test
	void bundleUsedOnABlockIsPlacedAboveUnlessAnEntityStandsThere() {
		ServerLevel level = withPlayerIn(new VoxelShape(0, 2, 0, 1, 3, 1));
		Player player = new Player(level);
		ItemStack placed = bundle(RED_BUNDLE, APPLE), blocked = bundle(RED_BUNDLE, APPLE);
		for (ItemStack stack : List.of(placed, blocked)) {
			player.getInventory().setItem(0, stack);
			assertEquals(InteractionResult.SUCCESS, RED_BUNDLE.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, stack == placed ? ORIGIN : UP, Direction.UP)));
		}
		assertEquals(placed.get(DataComponents.BUNDLE_CONTENTS), ((BundleBlockEntity) level.getBlockEntity(UP)).contents);
		assertEquals(List.of(SoundEvents.STONE_PLACE), level.sounds);
		assertTrue(placed.isEmpty() && !blocked.isEmpty());
	}

	@Test
	void dispensedBundleIsPlacedInFrontWaterloggedInWaterButNotOverAnEntity() {
		ServerLevel dry = new ServerLevel(), wet = new ServerLevel(), blocked = withPlayerIn(new VoxelShape(1, 0, 0, 2, 2, 1));
		wet.setBlockAndUpdate(EAST, Blocks.WATER.defaultBlockState());
		for (ServerLevel level : List.of(dry, wet, blocked)) {
			ItemStack stack = new ItemStack(WHITE_BUNDLE, 1);
			DispenserBlock.DISPENSER_REGISTRY.get(WHITE_BUNDLE).dispense(new BlockSource(level, ORIGIN, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST)), stack);
			assertEquals(level == blocked, !stack.isEmpty());
		}
		assertEquals(ModBlocks.BUNDLE_BLOCKS[1].defaultBlockState(), dry.getBlockState(EAST));
		assertTrue(wet.getBlockState(EAST).getValue(BundleBlock.WATERLOGGED));
	}

	@Test
	void bundleBlockIsAContainerWithAnAppendSlot() {
		BundleBlockEntity bundle = blockEntity();
		bundle.setItem(0, new ItemStack(APPLE, 5));
		bundle.setItem(1, new ItemStack(BUNDLE, 1));
		assertArrayEquals(new int[] {0, 1, 2}, bundle.getSlotsForFace(Direction.UP));
		assertEquals(5, bundle.removeItem(0, 2).getCount() + bundle.removeItem(0, 9).getCount() + bundle.removeItem(1, 1).getCount());
		assertEquals(BUNDLE, bundle.getItem(0).getItem());
		assertFalse(bundle.canPlaceItem(1, new ItemStack(SHULKER_BOX, 1)));
	}

	@Test
	void bundleBlockKeepsContentsAndSettingsThroughSavesAndItems() {
		BundleBlockEntity placed = blockEntity(), loaded = blockEntity();
		placed.applyComponentsFromItemStack(bundle(BUNDLE, APPLE));
		loaded.loadWithComponents(new ValueInput(placed.saveWithoutMetadata().map));
		assertEquals(bundle(BUNDLE, APPLE).get(ModComponents.BUNDLE_SETTINGS), loaded.collectComponents().get(ModComponents.BUNDLE_SETTINGS));
		assertEquals(placed.collectComponents(), loaded.collectComponents());
		placed.applyComponentsFromItemStack(new ItemStack(BUNDLE, 1));
		assertEquals(Set.of(DataComponents.BUNDLE_CONTENTS, DataComponents.CONTAINER), placed.collectComponents().map().keySet());
		var save = loaded.saveWithoutMetadata();
		loaded.removeComponentsFromTag(save);
		assertEquals(Map.of(), save.map);
	}

	@Test
	void bundleSettingsCodecRulesAndTooltip() {
		ItemStack bundle = bundle(BUNDLE, APPLE);
		assertEquals(APPLES, BundleSettings.CODEC.encodeStart(bundle.get(ModComponents.BUNDLE_SETTINGS)).result().get());
		assertEquals(BundleSettings.DEFAULT, BundleSettings.CODEC.parse(Map.of()).result().get());
		assertTrue(BundleSettings.CODEC.parse(Map.of("max_weight", 0)).isError());
		assertEquals("tooltip.hopeful_evenly.accepts_items", bundle.getTooltipLines(null, null, null).get(0).key());
	}

	@Test
	void inventoryClicksObeyTheBundleSettings() {
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		Slot slot = new Slot(player.getInventory(), 1);
		ItemStack bundle = bundle(BUNDLE, WHITE_BUNDLE);
		BundleItem item = (BundleItem) BUNDLE;
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.SECONDARY, player));
		assertFalse(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player) || item.overrideOtherStackedOnMe(bundle, slot.getItem(), slot, ClickAction.PRIMARY, player, null));
		assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL, SoundEvents.BUNDLE_INSERT_FAIL), level.sounds);
		slot.set(new ItemStack(APPLE, 3));
		assertTrue(item.overrideStackedOnOther(bundle, slot, ClickAction.PRIMARY, player));
		assertEquals(List.of(new ItemStackTemplate(APPLE, 3)), bundle.get(DataComponents.BUNDLE_CONTENTS).items());
	}

	@Test
	void poweredCopperGolemStatueStepsToItsNextPose() {
		ServerLevel level = new ServerLevel();
		level.setBlockAndUpdate(ORIGIN, Blocks.COPPER_GOLEM_STATUE.defaultBlockState());
		level.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		level.tick();
		assertEquals(List.of(), level.sounds);
		level.tick();
		level.setBlockAndUpdate(UP, Blocks.REDSTONE_BLOCK.defaultBlockState());
		level.setBlockAndUpdate(EAST, Blocks.AIR.defaultBlockState());
		level.setBlockAndUpdate(UP, Blocks.AIR.defaultBlockState());
		level.tick();
		level.tick();
		assertEquals(CopperGolemStatueBlock.Pose.SITTING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
		assertEquals(List.of(SoundEvents.COPPER_GOLEM_BECOME_STATUE), level.sounds);
	}

	@Test
	void bundleWeightIsVanillasThroughTheInvoker() {
		assertEquals(Fraction.getFraction(1, 64), WeightGetter.hopeful$getWeight(new ItemStackTemplate(APPLE, 1)).result().get());
	}

	@Test
	void enchantmentEffectLookupFindsTheFirstSlotWithTheEffect() {
		Player player = new Player(null);
		for (int slot : new int[] {2, 5, 7}) {
			ItemStack stack = new ItemStack(APPLE, 1);
			DataComponentMap effects = DataComponentMap.builder().set(ModEnchEffects.SIPHON, slot == 2 ? null : Unit.INSTANCE).build();
			stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(new Enchantment(effects)), 1)));
			player.getInventory().setItem(slot, stack);
		}
		assertEquals(5, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.SIPHON));
		assertEquals(-1, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.REFILL));
	}

	@Test
	void datagenWritesALootTablePerBundleBlock() throws Exception {
		Path dir = Files.createTempDirectory("datagen");
		new ModDataGen().onInitializeDataGenerator(new FabricDataGenerator(dir));
		Path tables = dir.resolve("data/hopeful_evenly/loot_table/blocks");
		assertEquals(17, tables.toFile().list().length);
		String red = Files.readString(tables.resolve("red_bundle.json"));
		assertTrue(red.contains("\"minecraft:red_bundle\"") && red.contains("\"hopeful_evenly:bundle_settings\"") && red.contains("survives_explosion"));
	}
}
