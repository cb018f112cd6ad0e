/*
 * JUnit tests that boot the mod once through the stub loader and then drive its bundle content
 * against stubbed game classes. They cover registration, placing a bundle by hand and by
 * dispenser, the block entity as a container and its saved state, the settings codec and tooltip,
 * and bundle clicks. They also cover copper golem statue ticking, item weight, the
 * enchantment-effect slot lookup and loot-table data generation. The registries are static and
 * filled only by start, which @BeforeAll runs before any test.
 */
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
import net.minecraft.core.registries.BuiltInRegistries;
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
import org.junit.jupiter.api.*;

class ModTest {
	/**
	 * UP is the cell above ORIGIN, where a click on ORIGIN's top face places a block. EAST is
	 * ORIGIN moved one step along +x, the cell that an east-facing dispenser at ORIGIN targets.
	 */
	static final BlockPos ORIGIN = new BlockPos(0, 0, 0), UP = new BlockPos(0, 1, 0), EAST = new BlockPos(1, 0, 0);
	/**
	 * Raw map form of bundle settings. settings() checks that encoding a parsed copy gives back
	 * exactly this map, so the key names and the float type of max_weight must match what the
	 * codec writes.
	 */
	static final Map<String, Object> APPLES = Map.of("accepted_items", List.of("minecraft:apple"), "max_weight", 0.5f);

	/**
	 * With empty arguments, Loader.main runs only the main entrypoints and skips data generation.
	 */
	@BeforeAll
	static void start() throws Exception { Loader.main(new String[0]); }

	// Two apples in a bundle that accepts apples only.
	static ItemStack bundle() {
		ItemStack stack = new ItemStack(RED_BUNDLE, 1);
		stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStackTemplate(APPLE, 2))));
		// The settings come from parsing APPLES, so get() throws NoSuchElementException if the
		// codec rejects the map, and every test that builds a bundle then fails.
		stack.set(ModComponents.BUNDLE_SETTINGS, BundleSettings.CODEC.parse(APPLES).result().get());
		return stack;
	}
	/**
	 * Passes a null BlockState, so these tests depend on the entity being built without reading
	 * it.
	 */
	static BundleBlockEntity blockEntity() { return (BundleBlockEntity) ModBlocks.BUNDLE_BLOCKS[0].newBlockEntity(ORIGIN, null); }
	@Test
	void startRegisters() {
		for (BundleBlock block : ModBlocks.BUNDLE_BLOCKS) {
			assertEquals(Mod.ID, BuiltInRegistries.BLOCK.getKey(block).namespace());
			assertTrue(ModBlockEntities.BUNDLE.isValid(block.defaultBlockState()));
			// Each bundle item must map to this mod's dispenser behaviour. The item is looked up
			// through the block's asItem, which reads BUNDLE_ITEMS at the block's index.
			assertInstanceOf(BundleDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(block.asItem()));
		}
		assertEquals("hopeful_evenly:siphon", BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getKey(ModEnchEffects.SIPHON).toString());
	}
	@Test
	void useOnBlock() {
		Player player = new Player(new ServerLevel());
		player.getInventory().setItem(0, bundle());
		// The click hits the top face of ORIGIN, so the bundle block is expected one cell up at
		// UP. The placement must use up the only bundle in slot 0.
		assertEquals(InteractionResult.SUCCESS, RED_BUNDLE.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ORIGIN, Direction.UP)));
		assertEquals(bundle().get(DataComponents.BUNDLE_CONTENTS), ((BundleBlockEntity) player.level().getBlockEntity(UP)).contents);
		assertTrue(player.getInventory().getItem(0).isEmpty());
		// Wool placement must be the only sound recorded.
		assertEquals(List.of(SoundEvents.WOOL_PLACE), player.level().sounds);
	}
	@Test
	void dispense() {
		// The three worlds differ only in what occupies EAST: water, a player whose box is placed
		// there, or a solid redstone block.
		ServerLevel wet = new ServerLevel(), blocked = new ServerLevel(), solid = new ServerLevel();
		wet.setBlockAndUpdate(EAST, Blocks.WATER.defaultBlockState());
		solid.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		blocked.entities.add(new Player(blocked));
		blocked.entities.get(0).boundingBox = new VoxelShape(1, 0, 0, 2, 2, 1);
		for (ServerLevel level : List.of(wet, blocked, solid)) {
			ItemStack stack = new ItemStack(WHITE_BUNDLE, 1);
			DispenserBlock.DISPENSER_REGISTRY.get(WHITE_BUNDLE).dispense(new BlockSource(level, ORIGIN, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST)), stack);
			// Only the water case places the bundle and empties the stack. For blocked and solid
			// the stack must survive, so the stack is expected to be non-empty exactly when the
			// level is not wet.
			assertEquals(level != wet, !stack.isEmpty());
		}
		// WHITE_BUNDLE must place BUNDLE_BLOCKS[1], with WATERLOGGED set true because the target
		// cell held water.
		assertEquals(ModBlocks.BUNDLE_BLOCKS[1].defaultBlockState().setValue(BundleBlock.WATERLOGGED, true), wet.getBlockState(EAST));
	}
	@Test
	void container() {
		BundleBlockEntity bundle = blockEntity();
		bundle.setItem(0, new ItemStack(APPLE, 5));
		// Slot 0 already holds five apples. At the 1/64 per apple checked in weight(), 5 plus 60
		// comes to 65/64, and the test expects that to be refused.
		assertFalse(bundle.canPlaceItem(1, new ItemStack(APPLE, 60)));
		// Insertion through a face must be refused even for a single apple when the direction is
		// null.
		assertFalse(bundle.canPlaceItemThroughFace(0, new ItemStack(APPLE, 1), null));
		// Both slots must be exposed on the top face.
		assertArrayEquals(new int[] {0, 1}, bundle.getSlotsForFace(Direction.UP));
		// The counts add up as 2, then 3 because only three apples remain when 9 are asked for,
		// then 0 from the emptied slot, giving 5.
		assertEquals(5, bundle.removeItem(0, 2).getCount() + bundle.removeItem(0, 9).getCount() + bundle.removeItem(0, 1).getCount());
		assertTrue(bundle.isEmpty());
	}
	@Test
	void keepsState() {
		BundleBlockEntity placed = blockEntity(), loaded = blockEntity();
		placed.applyComponentsFromItemStack(bundle());
		// Saves the placed entity into a plain map and loads that into a fresh entity, so the
		// checks below cover the whole save and load round trip.
		loaded.loadWithComponents(new ValueInput(placed.saveWithoutMetadata().map));
		assertEquals(bundle().get(ModComponents.BUNDLE_SETTINGS), loaded.collectComponents().get(ModComponents.BUNDLE_SETTINGS));
		assertEquals(placed.collectComponents(), loaded.collectComponents());
	}
	@Test
	void settings() {
		ItemStack bundle = bundle();
		// Encoding the parsed settings must reproduce APPLES exactly, including the 0.5f float and
		// the one-item list.
		assertEquals(APPLES, BundleSettings.CODEC.encodeStart(bundle.get(ModComponents.BUNDLE_SETTINGS)).result().get());
		// A map whose only key is a max_weight of zero must give an error result.
		assertTrue(BundleSettings.CODEC.parse(Map.of("max_weight", 0)).isError());
		// With all three context arguments null, the first tooltip line must carry the
		// accepts-items key.
		assertEquals("tooltip.hopeful_evenly.accepts_items", bundle.getTooltipLines(null, null, null).get(0).key());
	}
	@Test
	void clicks() {
		Player player = new Player(new ServerLevel());
		BundleBlockEntity container = blockEntity();
		container.setItem(0, new ItemStack(WHITE_BUNDLE, 1));
		// The held bundle accepts only apples and the slot holds a white bundle. The click must be
		// refused, and the insert-fail sound must be the only sound.
		assertFalse(((BundleItem) BUNDLE).overrideStackedOnOther(bundle(), new Slot(container, 0), ClickAction.PRIMARY, player));
		assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL), player.level().sounds);
	}
	@Test
	void copperGolem() {
		ServerLevel level = new ServerLevel();
		level.setBlockAndUpdate(ORIGIN, Blocks.COPPER_GOLEM_STATUE.defaultBlockState());
		level.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
		// Each tick advances gameTime by one and runs only the block ticks that are now due, so
		// two calls let a tick scheduled up to two ticks ahead run.
		level.tick();
		level.tick();
		// A statue beside a redstone block must have switched to the sitting pose after those
		// ticks.
		assertEquals(CopperGolemStatueBlock.Pose.SITTING, level.getBlockState(ORIGIN).getValue(CopperGolemStatueBlock.POSE));
	}
	@Test
	void weight() {
		// One apple must weigh 1/64, printed as a fraction.
		assertEquals("1/64", WeightGetter.hopeful$getWeight(new ItemStackTemplate(APPLE, 1)).result().get().toString());
	}
	@Test
	void enchantmentEffect() {
		Player player = new Player(null);
		ItemStack stack = new ItemStack(APPLE, 1);
		// The enchantment carries only the SIPHON effect component, at level 1.
		stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(new Enchantment(DataComponentMap.builder().set(ModEnchEffects.SIPHON, Unit.INSTANCE).build())), 1)));
		player.getInventory().setItem(5, stack);
		// The lookup must return the inventory index of the enchanted stack, and -1 when no item
		// has the effect.
		assertEquals(5, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.SIPHON));
		assertEquals(-1, Utils.getSlotWithEnchantEffect(player, ModEnchEffects.REFILL));
	}
	@Test
	void datagen() throws Exception {
		Path dir = Files.createTempDirectory("datagen");
		new ModDataGen().onInitializeDataGenerator(new FabricDataGenerator(dir));
		// The stub provider writes one JSON file per added table into this folder, so the count
		// equals the number of block loot tables the mod adds.
		assertEquals(17, dir.resolve("data/hopeful_evenly/loot_table/blocks").toFile().list().length);
		// The red bundle table must name the vanilla minecraft:red_bundle item id.
		assertTrue(Files.readString(dir.resolve("data/hopeful_evenly/loot_table/blocks/red_bundle.json")).contains("\"minecraft:red_bundle\""));
	}
}
