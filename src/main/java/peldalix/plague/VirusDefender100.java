package peldalix.plague;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps rescheduling itself every tick after placement and clears plague blocks and plague water
 * at random positions around it.
 */
public class VirusDefender100 extends Block {
    /**
     * Each offset is drawn from 33 values (-16 to 16), so one tick checks one position in a cube
     * 33 blocks wide, near enough that its chunks are already loaded.
     */
    private static final int RADIUS = 16;

    public VirusDefender100(Properties properties) {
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

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Checks one random position within RADIUS every tick
        int dx = random.nextInt(2 * RADIUS + 1) - RADIUS;
        int dy = random.nextInt(2 * RADIUS + 1) - RADIUS;
        int dz = random.nextInt(2 * RADIUS + 1) - RADIUS;
        BlockPos targetPos = pos.offset(dx, dy, dz);

        // destroyBlock with false drops no items.
        if (level.getBlockState(targetPos).is(ModBlocks.PLAGUE_BLOCK.get())) {
            level.destroyBlock(targetPos, false);
        }
        if (level.getBlockState(targetPos).is(ModBlocks.PLAGUEWATER.get())) {
            level.destroyBlock(targetPos, false);
        }

        // Rescheduling unconditionally keeps the search running for as long as the block exists.
        level.scheduleTick(pos, this, 1);
    }
}
