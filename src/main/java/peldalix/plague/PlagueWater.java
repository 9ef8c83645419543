/*
 * Defines a short-lived block with no collision that spreads through water and gives the plague
 * effect to living things inside it. Placing it on the server starts a loop in tick that
 * reschedules itself every tick. Each pass counts LIFETIME down and removes the block when the
 * count runs out or when the block sits in bright skylight. Otherwise it may turn nearby vanilla
 * water into fresh copies with a full lifetime, unless STOP_SPREADING is set on its state.
 */
package peldalix.plague;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PlagueWater extends Block {
    /**
     * Remaining ticks; stored values must stay within 1 to 100, and tick never writes below 1
     * because it removes the block once the count reads 1.
     */
    public static final IntegerProperty LIFETIME = IntegerProperty.create("lifetime", 1, 100);
    /**
     * When true, tick still counts down and clears the block but skips converting neighbouring
     * water.
     */
    public static final BooleanProperty STOP_SPREADING = BooleanProperty.create("stop_spreading");
    private static final VoxelShape NO_COLLISION = box(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    private final Holder<MobEffect> plagueHolder;

    public PlagueWater(Properties properties) {
        super(properties.noCollission().strength(0.1F).randomTicks());
        // The effect holder is resolved once here, so the plague effect must already be registered
        // when this block is constructed or orElseThrow fails.
        this.plagueHolder = ModEffects.PLAGUE.getHolder().orElseThrow();
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(LIFETIME, 20)
                .setValue(STOP_SPREADING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIFETIME, STOP_SPREADING);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!level.isClientSide) {
            // Starts the countdown one tick after placement; without this scheduled tick the block
            // would never age or spread.
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int life = state.getValue(LIFETIME);
        // Example: a block placed at 20 drops to 19 through 1 on ticks one to nineteen and is
        // removed on tick twenty, when it reads 1.
        if (life <= 1) {
            level.removeBlock(pos, false);
            return;
        }
        // Bright sunlight clears the plague water
        if (level.canSeeSky(pos) && level.getMaxLocalRawBrightness(pos) > 10) {
            level.removeBlock(pos, false);
            return;
        }
        // Flag 3 notifies neighbours and sends the change to clients, and the reschedule that
        // follows keeps the one-tick loop alive.
        level.setBlock(pos, state.setValue(LIFETIME, life - 1), 3);
        level.scheduleTick(pos, this, 1);

        if (!state.getValue(STOP_SPREADING)) {
            int spreads = 1 + random.nextInt(3);
            for (int i = 0; i < spreads; i++) {
                // Each axis offset is -1, 0 or 1, so targets lie in the 3 by 3 by 3 cube around
                // this block; the centre is this block, so it is not water and is skipped.
                BlockPos targetPos = pos.offset(
                        random.nextInt(3) - 1,
                        random.nextInt(3) - 1,
                        random.nextInt(3) - 1
                );
                BlockState targetState = level.getBlockState(targetPos);
                // Each converted block starts at 20 with spreading on, so the plague can keep
                // passing from block to block while water and darkness last.
                if (targetState.is(Blocks.WATER)) {
                    BlockState newState = this.defaultBlockState()
                            .setValue(LIFETIME, 20)
                            .setValue(STOP_SPREADING, false);
                    level.setBlock(targetPos, newState, 3);
                    level.scheduleTick(targetPos, this, 1);
                }
            }
        }
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.entityInside(state, level, pos, entity);
        if (!level.isClientSide && entity instanceof LivingEntity living) {
            // Runs only on the server and applies plague for 200 ticks at amplifier 0, not
            // ambient, with particles shown; repeated contact keeps renewing it.
            living.addEffect(new MobEffectInstance(this.plagueHolder, 200, 0, false, true));
        }
    }
}
