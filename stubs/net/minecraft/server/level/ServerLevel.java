// Stand-in for Minecraft's ServerLevel: runs scheduled block ticks and the host's part for
// entities, one game tick at a time.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private record ScheduledTick(BlockPos pos, Block block) { }

    /** Game time each pending tick is due at, in the order they were scheduled. */
    private final Map<ScheduledTick, Long> pendingTicks = new LinkedHashMap<>();

    public ServerLevel(RandomSource random) {
        super(false, random);
    }

    /** A tick already pending for that block at that position is not queued twice. */
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        pendingTicks.putIfAbsent(new ScheduledTick(pos, block), gameTime + delay);
    }

    /** Particles are not shown here. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        return 0;
    }

    /**
     * One game tick: the time advances, due block ticks run where their block still stands, each
     * player's held stacks get inventoryTick and each living entity is inside the block at its
     * position.
     */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = pendingTicks.entrySet().stream().filter(e -> e.getValue() <= gameTime)
                .map(Map.Entry::getKey).toList();
        due.forEach(pendingTicks::remove);
        for (ScheduledTick scheduled : due) {
            BlockState state = getBlockState(scheduled.pos());
            if (state.is(scheduled.block())) scheduled.block().tick(state, this, scheduled.pos(), getRandom());
        }
        // Entities are not moved by their motion or by gravity here, unlike Minecraft, where each
        // entity's own tick moves it.
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            if (entity instanceof Player player) {
                for (InteractionHand hand : InteractionHand.values()) {
                    ItemStack stack = player.getItemInHand(hand);
                    if (!stack.isEmpty()) {
                        stack.getItem().inventoryTick(stack, this, player, hand.ordinal(), hand == InteractionHand.MAIN_HAND);
                    }
                }
            }
            if (entity instanceof LivingEntity) {
                BlockPos pos = entity.blockPosition();
                BlockState state = getBlockState(pos);
                state.getBlock().entityInside(state, this, pos, entity);
            }
        }
    }
}
