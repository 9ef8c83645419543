/*
 * Works as a held-use vacuum. use() starts continuous use, and on each server tick inventoryTick
 * acts only for the stack being used. It walks the look ray from the eye and breaks the first
 * breakable block within RANGE. It spawns that block's drops already moving toward the player,
 * then pulls every item entity near the player toward a point one block above the player's feet.
 * Sound plays every 10 game ticks, with portal particles for effects.
 */
package peldalix.plague;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BlockVacuumItem extends Item {
    /**
     * Used both as the ray length in one-block steps and as the inflation of the player's box when
     * collecting items to pull.
     */
    private static final int RANGE = 5;
    /**
     * The ray loop stops once this many blocks are broken in one tick.
     */
    private static final int BLOCKS_PER_TICK = 1;
    /**
     * Added to an item's existing velocity on each tick it is pulled, so the pull stacks with its
     * current motion instead of replacing it.
     */
    private static final double SUCTION_SPEED = 0.25;

    public BlockVacuumItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        // Начать "активацию" предмета (продолжительное использование)
        player.startUsingItem(hand);
        // Consuming keeps the hand in use, so isUsingItem stays true and inventoryTick does its
        // work.
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        // inventoryTick runs for every stack in the inventory, so the identity check limits the
        // effect to the one stack being used.
        if (world.isClientSide || !player.isUsingItem() || player.getUseItem() != stack) {
            return;
        }

        // Автоматическая проверка времени каждые 0.5 секунды
        ServerLevel serverLevel = (ServerLevel) world;
        // At 20 ticks per second, a remainder of 0 once in 10 ticks gives one sound per half
        // second.
        if (serverLevel.getGameTime() % 10 == 0) { // Проверка каждые 0.5 сек
            world.playSound(null, player.blockPosition(),
                    SoundEvents.ENDERMAN_SCREAM, SoundSource.PLAYERS, 0.3F, 1.2F);
        }

        Vec3 look = player.getLookAngle().normalize();
        Vec3 origin = player.position().add(0, player.getEyeHeight(), 0);
        int processed = 0;

        // Samples points 1 to 5 blocks along the look vector. For example, from eye (0.3, 65.6,
        // 0.3) looking along +x, it checks blocks containing (1.3, ...), (2.3, ...) and so on,
        // stopping after the first block broken.
        for (int i = 1; i <= RANGE && processed < BLOCKS_PER_TICK; i++) {
            Vec3 targetVec = origin.add(look.scale(i));
            BlockPos pos = BlockPos.containing(targetVec);
            BlockState state = world.getBlockState(pos);

            float hardness = state.getDestroySpeed(world, pos);
            // Negative destroy speed marks unbreakable blocks such as bedrock (-1), which are
            // skipped along with air.
            if (state.isAir() || hardness < 0) continue;

            // Собираем дроп
            List<ItemStack> drops = Block.getDrops(state, serverLevel, pos, null, player, stack);

            for (ItemStack drop : drops) {
                ItemEntity itemEntity = new ItemEntity(world,
                        pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        drop);
                // Lets the player collect the drop at once instead of after the usual pickup
                // delay.
                itemEntity.setNoPickUpDelay();
                // Притягиваем к игроку
                Vec3 motion = player.position().add(0, 1.0, 0)
                        .subtract(itemEntity.position())
                        .normalize().scale(SUCTION_SPEED);
                itemEntity.addDeltaMovement(motion);
                world.addFreshEntity(itemEntity);

                if (world.getRandom().nextFloat() < 0.3F) {
                    serverLevel.sendParticles(ParticleTypes.PORTAL,
                            itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(),
                            1, 0, 0, 0, 0);
                }
            }

            // The drop flag is false because the drops were already spawned above, so true would
            // duplicate them.
            world.destroyBlock(pos, false);

            // Эффекты поглощения блока
            RandomSource rand = serverLevel.getRandom();

            // Ten particles, each scattered up to half a block from the block centre on every
            // axis.
            for (int p = 0; p < 10; p++) {
                double px = pos.getX() + 0.5 + (rand.nextDouble() - 0.5);
                double py = pos.getY() + 0.5 + (rand.nextDouble() - 0.5);
                double pz = pos.getZ() + 0.5 + (rand.nextDouble() - 0.5);
                serverLevel.sendParticles(ParticleTypes.PORTAL, px, py, pz,
                        1, 0, 0, 0, 0);
            }

            processed++;
        }

        // Притягиваем предметы в радиусе 5 блоков
        List<ItemEntity> items = world.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(RANGE));
        for (ItemEntity item : items) {
            if (item.isRemoved()) continue;
            Vec3 direction = player.position().add(0, 1.0, 0).subtract(item.position());
            double distance = direction.length();

            // Items within half a block of the target are left alone.
            if (distance < 0.5) continue;

            Vec3 pull = direction.normalize().scale(SUCTION_SPEED);
            item.addDeltaMovement(pull);

            if (world.getRandom().nextFloat() < 0.3F) {
                serverLevel.sendParticles(ParticleTypes.PORTAL,
                        item.getX(), item.getY() + 0.1, item.getZ(),
                        1, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second, long enough that use continues until the
        // player releases.
        return 72000; // бесконечное использование
    }
}
