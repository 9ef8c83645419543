/*
 * Loads the mod once through ModLoader and gives each test its own ServerLevel with one player at
 * (0.5, 1, 0.5) facing +x. Helpers place blocks, put stone above a spot to keep it dark, hold an
 * item in the main hand and call the item's useOn or use directly, then advance time with
 * level.tick. Rigged worlds swap in a random source with fixed draws, so spreading and sampling
 * land where a test can check them. Assertions read registry ids, block state properties after a
 * counted number of ticks, effects and health of entities, and the sounds the level recorded.
 */
package peldalix.plague;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntUnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod loaded once, as the host loads it; each test in a small world of its own. */
class PlagueModTest {
    /**
     * Used as the clicked spot and the place for plague in most tests.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /**
     * Reassigned by makeWorld before each test and again by makeRiggedWorld, so the helpers always
     * act on the latest world.
     */
    private ServerLevel level;
    private Player player;

    /**
     * Runs once for the class, so all tests share one set of registered objects while each test
     * builds its own world.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load(PlagueMod.class);
    }

    @BeforeEach
    void makeWorld() {
        makeWorld(RandomSource.create());
    }

    /**
     * The player is added to the level, so each level.tick gives its held stacks inventoryTick,
     * which the vacuum and ender hand tests rely on.
     */
    private void makeWorld(RandomSource random) {
        level = new ServerLevel(random);
        player = new Player(level);
        player.setPos(0.5, 1, 0.5);
        // Through Entity.getLookAngle, yaw -90 at pitch 0 gives sin(90°) = 1 on x and cos(90°) = 0
        // on z, so the look is (1, 0, 0).
        player.setYRot(-90); // looks toward +x
        level.addFreshEntity(player);
    }

    /** A world whose every random draw is the given function of its bound. */
    private void makeRiggedWorld(IntUnaryOperator draw) {
        // Only nextInt(int) is replaced; draws made through any other method of java.util.Random
        // stay random.
        makeWorld(new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return draw.applyAsInt(bound);
            }
        });
    }

    /**
     * Flag 3 is Minecraft's usual update-all value for setBlock.
     */
    private void set(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
    }

    /** Places the state with stone right above it, so it stands in the dark. */
    private void setCovered(BlockPos pos, BlockState state) {
        set(pos.above(), Blocks.STONE.defaultBlockState());
        set(pos, state);
    }

    /**
     * Builds a complete state, so a test can compare whole states with assertEquals, as the living
     * bactery test does.
     */
    private BlockState plague(int lifetime, boolean stopSpreading) {
        return ModBlocks.PLAGUE_BLOCK.get().defaultBlockState().setValue(PlagueBlock.LIFETIME, lifetime)
                .setValue(PlagueBlock.STOP_SPREADING, stopSpreading);
    }

    private boolean is(BlockPos pos, RegistryObject<Block> block) {
        return level.getBlockState(pos).is(block.get());
    }

    /**
     * Each level.tick advances game time by one and runs the block ticks due by then, so ticks(n)
     * is n game ticks.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    /** Fills the 3x3x3 cube around the origin, block by x, under a stone roof at y 2. */
    private void fillRoofedCube(IntFunction<Block> blockAtX) {
        // Gives 27 blocks at y -1 to 1 and a 3x3 stone roof at y 2; for example, x -1 can be
        // water, x 0 bedrock and x 1 stone.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                set(new BlockPos(x, 2, z), Blocks.STONE.defaultBlockState());
                for (int y = -1; y <= 1; y++) set(new BlockPos(x, y, z), blockAtX.apply(x).defaultBlockState());
            }
        }
    }

    /**
     * Tests read the count of the returned stack afterwards to see how many items a use consumed.
     */
    private ItemStack hold(RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Calls the item's useOn directly, with a context holding only the player, the main hand and
     * the clicked position.
     */
    private InteractionResult useOn(BlockPos pos) {
        return player.getItemInHand(InteractionHand.MAIN_HAND).getItem()
                .useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
    }

    /**
     * The returned holder is ignored; tests check the world and the player instead.
     */
    private void use() {
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    /**
     * Adding the entity to the level makes each tick call entityInside on the block at its floored
     * position, so (0.5, 0, 0.5) is inside block (0, 0, 0).
     */
    private LivingEntity livingAt(double x, double y, double z) {
        LivingEntity living = new LivingEntity(level);
        living.setPos(x, y, z);
        level.addFreshEntity(living);
        return living;
    }

    @Test
    void loadRegistersTheEffectBlocksAndItemsUnderBacteria() {
        // The namespace is the id given in @Mod on PlagueMod.
        assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("bacteria", "plague")));
        for (String block : List.of("plague_block", "virus_defender", "virus_defender100", "plaguewater")) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("bacteria", block)), block);
        }
        // Three of the four blocks also have an item; plaguewater has none in this list.
        for (String item : List.of("plague_block", "virus_defender", "virus_defender100", "living_bactery",
                "antivirus", "super_antivirus", "ender_hand", "block_vacuum")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bacteria", item)), item);
        }
    }

    @Test
    void livingBacteryTurnsTheClickedBlockIntoAFreshPlagueBlock() {
        // Starts with four, so the count of 3 checked below means one was used up.
        ItemStack stack = hold(ModItems.LIVING_BACTERY, 4);
        setCovered(ORIGIN, Blocks.STONE.defaultBlockState());
        assertEquals(InteractionResult.SUCCESS, useOn(ORIGIN));
        // A whole-state comparison: the fresh block must have lifetime 100 and stop_spreading
        // false, with nothing else changed.
        assertEquals(plague(100, false), level.getBlockState(ORIGIN));
        assertEquals(3, stack.getCount());
    }

    @Test
    void curingAndSpreadingItemsLeaveBedrockBarrierAndDragonEggAlone() {
        // Three items against three blocks make nine cases; each case holds a new stack of two and
        // replaces the block, so the results are independent.
        for (RegistryObject<Item> item : List.of(ModItems.LIVING_BACTERY, ModItems.ANTIVIRUS, ModItems.SUPERANTIVIRUS)) {
            for (Block block : List.of(Blocks.BEDROCK, Blocks.BARRIER, Blocks.DRAGON_EGG)) {
                ItemStack stack = hold(item, 2);
                set(ORIGIN, block.defaultBlockState());
                assertEquals(InteractionResult.PASS, useOn(ORIGIN));
                assertTrue(level.getBlockState(ORIGIN).is(block));
                assertEquals(2, stack.getCount());
            }
        }
    }

    @Test
    void plagueBlockInTheDarkLosesOneLifetimeEveryTwentyTicksAndIsRemovedAtOne() {
        // Stop spreading is true, so only the lifetime changes: 3 becomes 2 on tick 1, stays 2
        // through tick 20, becomes 1 on tick 21, and the block is gone by tick 41.
        setCovered(ORIGIN, plague(3, true));
        ticks(1);
        assertEquals(2, level.getBlockState(ORIGIN).getValue(PlagueBlock.LIFETIME));
        ticks(19);
        assertEquals(2, level.getBlockState(ORIGIN).getValue(PlagueBlock.LIFETIME));
        ticks(1);
        assertEquals(1, level.getBlockState(ORIGIN).getValue(PlagueBlock.LIFETIME));
        ticks(20);
        assertTrue(level.getBlockState(ORIGIN).isAir());
    }

    @Test
    void plagueSpreadOntoItsOwnSpotDoesNotRenewItsLifetime() {
        // Every draw lands in the middle of its range: two spread tries, both at the block itself.
        makeRiggedWorld(bound -> bound / 2);
        // This lands in the rigged world, since makeRiggedWorld replaced the one made before the
        // test.
        setCovered(ORIGIN, plague(50, false));
        ticks(1);
        // Only the first-tick step from 50 to 49 is expected; a spread onto its own spot must not
        // reset the countdown.
        assertEquals(49, level.getBlockState(ORIGIN).getValue(PlagueBlock.LIFETIME));
    }

    @Test
    void plagueBlockDiesAtOnceUnderOpenSky() {
        set(ORIGIN, plague(100, false));
        ticks(1);
        assertTrue(level.getBlockState(ORIGIN).isAir());
        // No roof stands above the block, and the level must have recorded exactly one sound, the
        // slime death.
        assertEquals(List.of(SoundEvents.SLIME_DEATH), level.playedSounds);
    }

    @Test
    void plagueSpreadsInTheDarkIntoWaterAndBlocksButNotBedrock() {
        // Water on the west side, bedrock in the middle slice, stone on the east.
        fillRoofedCube(x -> x < 0 ? Blocks.WATER : x == 0 ? Blocks.BEDROCK : Blocks.STONE);
        set(ORIGIN, plague(100, false));
        boolean water = false;
        boolean stone = false;
        // The flags only ever turn true (|=), so a plague water that dies later still counts; the
        // loop stops once both are seen or after 2000 ticks.
        for (int tick = 0; tick < 2000 && !(water && stone); tick++) {
            ticks(1);
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    water |= is(new BlockPos(-1, y, z), ModBlocks.PLAGUEWATER);
                    stone |= is(new BlockPos(1, y, z), ModBlocks.PLAGUE_BLOCK);
                    // Every middle-slice spot except the origin, which holds the plague block,
                    // must still be bedrock after every tick.
                    assertTrue(y == 0 && z == 0 || level.getBlockState(new BlockPos(0, y, z)).is(Blocks.BEDROCK));
                }
            }
        }
        assertTrue(water, "water became plague water");
        assertTrue(stone, "stone became plague");
    }

    @Test
    void plagueBlockGivesTheEffectAndDamageToALivingEntityInside() {
        // Stop spreading keeps the test to the block's effect on the entity standing at the
        // origin.
        setCovered(ORIGIN, plague(100, true));
        LivingEntity living = livingAt(0.5, 0, 0.5);
        ticks(1);
        MobEffectInstance effect = living.getEffect(ModEffects.PLAGUE.getHolder().orElseThrow());
        assertEquals(200, effect.duration());
        assertEquals(0, effect.amplifier());
        // Health starts at 20 in LivingEntity, so one tick must deal 3.5 damage.
        assertEquals(16.5F, living.getHealth());
    }

    @Test
    void plagueWaterCountsDownSpreadsThroughWaterAndInfectsWhatIsInside() {
        // The plague water at the origin keeps its default state, so its starting lifetime comes
        // from the block.
        fillRoofedCube(x -> Blocks.WATER);
        set(ORIGIN, ModBlocks.PLAGUEWATER.get().defaultBlockState());
        LivingEntity living = livingAt(0.5, 0, 0.5);
        ticks(5);
        assertEquals(15, level.getBlockState(ORIGIN).getValue(PlagueWater.LIFETIME));
        // The cube holds 27 positions, and a count above 1 means plague water has spread beyond
        // the origin.
        assertTrue(countPlagueWater() > 1, "neighbouring water became plague water");
        assertNotNull(living.getEffect(ModEffects.PLAGUE.getHolder().orElseThrow()));
    }

    private int countPlagueWater() {
        int count = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) count += is(new BlockPos(x, y, z), ModBlocks.PLAGUEWATER) ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void plagueWaterIsRemovedAtLifetimeOneAndAtOnceUnderOpenSky() {
        // The covered block starts at lifetime 2 and does not spread; the block at (5, 0, 0) has
        // no roof and uses default values.
        setCovered(ORIGIN, ModBlocks.PLAGUEWATER.get().defaultBlockState().setValue(PlagueWater.LIFETIME, 2)
                .setValue(PlagueWater.STOP_SPREADING, true));
        BlockPos open = new BlockPos(5, 0, 0);
        set(open, ModBlocks.PLAGUEWATER.get().defaultBlockState());
        ticks(1);
        assertTrue(level.getBlockState(open).isAir());
        // After tick 1 the open block is gone but the covered one survives its step from 2; on
        // tick 2 it is at 1 and must be removed.
        assertTrue(is(ORIGIN, ModBlocks.PLAGUEWATER));
        ticks(1);
        assertTrue(level.getBlockState(ORIGIN).isAir());
    }

    @Test
    void plagueEffectIsHarmfulRedTicksEveryTickAndHasItsIcon() {
        // The registry gives a MobEffect, so the cast checks that the mod's own class was
        // registered.
        PlagueEffect effect = (PlagueEffect) ModEffects.PLAGUE.get();
        assertEquals(MobEffectCategory.HARMFUL, effect.getCategory());
        assertEquals(0xFF0000, effect.getColor());
        // The MobEffect stub returns false here, so true proves the override; the duration 37 is
        // just any value.
        assertTrue(effect.shouldApplyEffectTickThisTick(37, 0));
        ResourceLocation icon = effect.getIcon();
        assertEquals("bacteria:mob_effect/plague", icon.toString());
        // The icon bacteria:mob_effect/plague must exist as
        // /assets/bacteria/textures/mob_effect/plague.png on the classpath.
        assertNotNull(getClass().getResource("/assets/" + icon.namespace() + "/textures/" + icon.path() + ".png"));
    }

    @Test
    void antivirusTurnsPlagueIntoVirusDefender100AndIsSpentOnOtherBlocks() {
        ItemStack stack = hold(ModItems.ANTIVIRUS, 2);
        setCovered(ORIGIN, plague(100, true));
        assertEquals(InteractionResult.SUCCESS, useOn(ORIGIN));
        assertTrue(is(ORIGIN, ModBlocks.VIRUS_DEFENDER100));
        BlockPos stone = new BlockPos(3, 0, 0);
        set(stone, Blocks.STONE.defaultBlockState());
        // A use on plain stone still gives SUCCESS and still takes one item while the stone stays,
        // which is why two uses leave 0.
        assertEquals(InteractionResult.SUCCESS, useOn(stone));
        assertTrue(level.getBlockState(stone).is(Blocks.STONE));
        assertEquals(0, stack.getCount());
    }

    @Test
    void superAntivirusTurnsPlagueIntoAVirusDefenderAndGlints() {
        ItemStack stack = hold(ModItems.SUPERANTIVIRUS, 1);
        setCovered(ORIGIN, plague(100, true));
        assertEquals(InteractionResult.SUCCESS, useOn(ORIGIN));
        assertTrue(is(ORIGIN, ModBlocks.VIRUS_DEFENDER));
        assertEquals(0, stack.getCount());
        // isFoil is asked on the now-empty stack, so the glint must not depend on a count.
        assertTrue(stack.getItem().isFoil(stack));
    }

    @Test
    void virusDefender100ClearsPlagueAtTheSpotItDrawsEachTick() {
        // Every draw is the lowest of its range, so the spot checked is the far corner of its reach.
        makeRiggedWorld(bound -> 0);
        set(ORIGIN, ModBlocks.VIRUS_DEFENDER100.get().defaultBlockState());
        // With every draw 0, the spot checked is the lowest corner, 16 back on each axis.
        BlockPos spot = new BlockPos(-16, -16, -16);
        setCovered(spot, plague(100, true));
        ticks(1);
        assertTrue(level.getBlockState(spot).isAir());
        set(spot, ModBlocks.PLAGUEWATER.get().defaultBlockState());
        // Clearing on the second tick as well shows the defender ran again after its first tick.
        ticks(1);
        assertTrue(level.getBlockState(spot).isAir());
    }

    @Test
    void virusDefenderClearsAllPlagueWithinSixteenBlocksInOneTick() {
        set(ORIGIN, ModBlocks.VIRUS_DEFENDER.get().defaultBlockState());
        // The positions (16, 0, -16) and (0, -16, 16) sit on the edge of VirusDefender's RADIUS of
        // 16, which its loops include.
        List<BlockPos> near = List.of(new BlockPos(16, 0, -16), new BlockPos(-5, 3, 2), new BlockPos(0, -16, 16));
        near.forEach(pos -> setCovered(pos, plague(100, false)));
        setCovered(new BlockPos(2, 0, 0), ModBlocks.PLAGUEWATER.get().defaultBlockState());
        // At x 17 it is one past the reach, so it must survive.
        BlockPos far = new BlockPos(17, 0, 0);
        setCovered(far, plague(100, false));
        ticks(1);
        near.forEach(pos -> assertTrue(level.getBlockState(pos).isAir(), pos.toString()));
        assertTrue(level.getBlockState(new BlockPos(2, 0, 0)).isAir());
        assertTrue(is(far, ModBlocks.PLAGUE_BLOCK));
    }

    @Test
    void blockVacuumBreaksTheNearestBreakableBlockAlongTheLookAndPullsItsDrop() {
        // The eyes are at y 2.62, so the look samples blocks x 1 to 5 at y 2.
        set(new BlockPos(1, 2, 0), Blocks.BEDROCK.defaultBlockState());
        set(new BlockPos(2, 2, 0), ModBlocks.VIRUS_DEFENDER100.get().defaultBlockState());
        set(new BlockPos(3, 2, 0), ModBlocks.VIRUS_DEFENDER100.get().defaultBlockState());
        hold(ModItems.BLOCK_VACUUM, 1);
        use();
        // 72000 ticks is the remaining use time the item must set on the player.
        assertEquals(72000, player.getUseItemRemainingTicks());
        ticks(1);
        // The bedrock at x 1 is skipped; only x 2 breaks in this tick, and x 3 stays.
        assertTrue(level.getBlockState(new BlockPos(1, 2, 0)).is(Blocks.BEDROCK));
        assertTrue(level.getBlockState(new BlockPos(2, 2, 0)).isAir());
        assertTrue(is(new BlockPos(3, 2, 0), ModBlocks.VIRUS_DEFENDER100));
        // The box covers ±10 around the origin, and exactly one item entity, the VIRUS_DEFENDER100
        // drop, must be in it.
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(-10, -10, -10, 10, 10, 10));
        assertEquals(1, items.size());
        assertEquals(ModItems.VIRUS_DEFENDER100.get(), items.get(0).getItem().getItem());
        // The player stands at x 0.5, so a negative x motion points back toward them.
        assertTrue(items.get(0).getDeltaMovement().x < 0, "pulled toward the player");
        ticks(9);
        // After ten ticks in all, the scream must have played once, not once per tick.
        assertEquals(1, level.playedSounds.stream().filter(SoundEvents.ENDERMAN_SCREAM::equals).count());
    }

    @Test
    void enderHandGrabsFloatsLaunchesAndGrabsAgain() {
        LivingEntity target = livingAt(4.5, 1, 0.5);
        hold(ModItems.ENDER_HAND, 1);
        use();
        ticks(1);
        // 30% of the way from (4.5, 1, 0.5) to (3.5, 2.62, 0.5), three blocks ahead of the eyes.
        assertEquals(4.2, target.getX(), 1e-9);
        // On y that is 1 + 0.3 × 1.62 = 1.486; on x it is 4.5 − 0.3 × 1.0 = 4.2.
        assertEquals(1.486, target.getY(), 1e-6);
        assertTrue(target.isNoGravity());
        use();
        // The launch sets a motion of 2 along the look on +x; no stub tick moves the entity by it,
        // so the target stays at x 4.2.
        assertEquals(2.0, target.getDeltaMovement().x, 1e-9);
        assertFalse(target.isNoGravity());
        use();
        ticks(1);
        // The second grab starts from 4.2: 4.2 + 0.3 × (3.5 − 4.2) = 3.99.
        assertEquals(3.99, target.getX(), 1e-9);
        assertTrue(target.isNoGravity());
        // A second player's hand neither launches nor moves the first player's catch.
        Player other = new Player(level);
        // At yaw 0 this player looks toward +z, away from the target.
        other.setPos(0.5, 1, 10.5);
        level.addFreshEntity(other);
        other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENDER_HAND.get(), 1));
        other.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, other, InteractionHand.MAIN_HAND);
        ticks(1);
        assertTrue(target.isNoGravity());
        assertEquals(0.5, target.getZ(), 1e-9);
    }
}
