/*
 * Defines a spreading plague block whose state holds a remaining LIFETIME and a STOP_SPREADING
 * switch. A fresh placement schedules a tick. Each tick ages the block by one and reschedules it,
 * after 1 tick under open sky or 20 otherwise. In light of 7 or less, it also infects up to three
 * random neighbours, turning water into plague water and solid blocks into new plague blocks. New
 * plague blocks start their own chains through onPlace. Bright sky above removes the block at
 * once, and living entities inside it are poisoned and damaged.
 */
package peldalix.plague;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PlagueBlock extends Block {
    /**
     * Counts down from the default 100, and the block is removed when it reaches 1.
     */
    public static final IntegerProperty LIFETIME = IntegerProperty.create("lifetime", 1, 100);
    /**
     * When true, the block still ages and dies but skips the spreading step.
     */
    public static final BooleanProperty STOP_SPREADING = BooleanProperty.create("stop_spreading");
    /**
     * Resolved when the block is constructed, and orElseThrow throws if the effect's holder is
     * absent at that point.
     */
    Holder<MobEffect> plagueHolder = ModEffects.PLAGUE.getHolder().orElseThrow();

    public PlagueBlock(Properties properties) {
        super(properties);
        registerDefaultState(this.stateDefinition.any()
                .setValue(LIFETIME, 100)
                .setValue(STOP_SPREADING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIFETIME, STOP_SPREADING);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Only a new placement starts the tick chain, not the block's own lifetime updates.
        if (!level.isClientSide && !oldState.is(this)) {
            // Schedules the first tick 1 game tick later, and each tick after that reschedules
            // itself.
            level.scheduleTick(pos, this, 1);
        }
    }


    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int life = state.getValue(LIFETIME);
        // Starting from 100, the block decrements 99 times and is removed on its 100th tick. Under
        // cover that is 1 + 99 × 20 = 1981 game ticks, about 99 seconds.
        if (life <= 1) {
            level.removeBlock(pos, false);
            return;
        }
        // Sky light above 12 (13 to 15) at the block above destroys the plague immediately, with a
        // slime sound.
        if (level.canSeeSky(pos.above()) && level.getBrightness(LightLayer.SKY, pos.above()) > 12) {
            level.playSound(null, pos, SoundEvents.SLIME_DEATH, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.removeBlock(pos, false);
            return;
        }
        // This same-block update reaches onPlace with the old state already plague, so it adds no
        // second tick chain.
        level.setBlock(pos, state.setValue(LIFETIME, life - 1), 3);
        // The interval depends on whether this position itself sees the sky, unlike the removal
        // check, which looks one block up.
        if (level.canSeeSky(pos)) {
            level.scheduleTick(pos, this, 1);
        } else {
            level.scheduleTick(pos, this, 20);
        }
        if (!state.getValue(STOP_SPREADING)) {
            // Makes 1 to 3 spread attempts per tick.
            int spreads = 1 + random.nextInt(3);
            for (int i = 0; i < spreads; ++i) {
                // Each axis offset is -1, 0 or 1, giving 27 cells including this one. For example,
                // draws of 0, 2 and 1 give (-1, +1, 0). A zero offset hits this block itself,
                // which the is(this) test rejects.
                BlockPos targetPos = pos.offset(random.nextInt(3) - 1, random.nextInt(3) - 1, random.nextInt(3) - 1);
                BlockState targetState = level.getBlockState(targetPos);
                if (!state.getValue(STOP_SPREADING)) {
                    // Light is measured at this block, not at the target, and spreading happens
                    // only when it is 7 or less.
                    int light = level.getMaxLocalRawBrightness(pos);
                    if (light <= 7) {
                        // Blocks.WATER covers both source and flowing water states.
                        if (targetState.is(Blocks.WATER)) {
                            BlockState newState = ModBlocks.PLAGUEWATER.get().defaultBlockState();
                            level.setBlock(targetPos, newState, 3);
                            if (level.canSeeSky(pos)) {
                                level.scheduleTick(pos, this, 1);
                            } else {
                                level.scheduleTick(pos, this, 20);
                            }
                        } else if (!targetState.isAir() && !targetState.is(ModBlocks.PLAGUEWATER.get()) && !targetState.is(Blocks.BEDROCK) && !targetState.is(Blocks.WATER) && !targetState.is(this)) {
                            BlockState newState = this.defaultBlockState()
                                    .setValue(LIFETIME, 100)
                                    .setValue(STOP_SPREADING, false);
                            // Placing the new block fires its onPlace, which starts the new
                            // block's own tick chain at full lifetime.
                            level.setBlock(targetPos, newState, 3);
                            if (level.canSeeSky(pos)) {
                                level.scheduleTick(pos, this, 1);
                            } else {
                                level.scheduleTick(pos, this, 20);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.entityInside(state, level, pos, entity);
        // Only living entities on the server are affected, and other entities only get the super
        // call.
        if (!level.isClientSide && entity instanceof LivingEntity living) {
            // Lasts 200 ticks (10 seconds) at amplifier 0 (level I), not ambient, with particles
            // visible.
            MobEffectInstance instance = new MobEffectInstance(
                    plagueHolder,
                    200, 0, false, true
            );
            living.addEffect(instance);
            // 3.5 damage each time the entity is inside, from no attacker.
            entity.hurt(level.damageSources().generic(), 3.5f);
        }
    }
}
