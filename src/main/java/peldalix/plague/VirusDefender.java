package peldalix.plague;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps rescheduling itself every tick after placement and clears every plague block and plague
 * water in the cube around it.
 */
public class VirusDefender extends Block {
    /**
     * Reach on each axis, so one tick clears a cube 33 blocks wide.
     */
    private static final int RADIUS = 16;

    public VirusDefender(Properties properties) {
        super(properties);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        if (!level.isClientSide) {
            // Starts the loop on the server only. Each later tick schedules the next one.
            level.scheduleTick(pos, this, 1);
        }
    }

    /**
     * Reads 33 x 33 x 33 = 35,937 positions on every tick, and the scan repeats each tick while
     * the block stands.
     */
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    BlockPos targetPos = pos.offset(dx, dy, dz);
                    BlockState target = level.getBlockState(targetPos);
                    // destroyBlock with false drops no items.
                    if (target.is(ModBlocks.PLAGUE_BLOCK.get()) || target.is(ModBlocks.PLAGUEWATER.get())) {
                        level.destroyBlock(targetPos, false);
                    }
                }
            }
        }
        // Rescheduled every time, so one placement keeps the scan going. A delay of one means
        // every game tick.
        level.scheduleTick(pos, this, 1);
    }
}
