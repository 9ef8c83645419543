package peldalix.plague;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Right-click once grabs an entity ahead, right-click again throws it where the player looks.
 */
public class EnderHandItem extends Item {
    private static final double RANGE = 8.0; // Радиус захвата
    private static final double FLOAT_DISTANCE = 3.0; // Дистанция перед игроком
    private static final double FLOAT_SPEED = 0.3; // Скорость следования
    private static final double LAUNCH_SPEED = 2.0; // Скорость запуска

    /**
     * The Item instance is shared, so each player's grabbed entity is kept under that player, its
     * owner.
     */
    private final Map<Player, Entity> grabbedEntities = new WeakHashMap<>();

    public EnderHandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        if (world.isClientSide) return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), true);

        // A removed entity counts as nothing grabbed, so the next click grabs again.
        Entity grabbedEntity = grabbedEntities.get(player);
        if (grabbedEntity != null && !grabbedEntity.isRemoved()) {
            // Запускаем существо в направлении взгляда
            launchEntity(player);
        } else {
            // Пытаемся захватить существо
            grabEntity(world, player);
        }

        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), world.isClientSide);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player) || world.isClientSide) return;

        // Moves only the entity that this player grabbed, in front of this player.
        Entity grabbedEntity = grabbedEntities.get(player);
        if (grabbedEntity != null && !grabbedEntity.isRemoved()) {
            // Позиция перед игроком
            Vec3 eyePos = player.position().add(0, player.getEyeHeight(), 0);
            Vec3 look = player.getLookAngle().normalize();
            Vec3 targetPos = eyePos.add(look.scale(FLOAT_DISTANCE));

            // Плавно перемещаем существо к целевой позиции
            Vec3 current = grabbedEntity.position();
            // Each tick moves 30% of the remaining distance, so a 10-block gap becomes 7, then
            // 4.9, and so on.
            Vec3 newPos = current.add(targetPos.subtract(current).scale(FLOAT_SPEED));

            grabbedEntity.teleportTo(newPos.x, newPos.y, newPos.z);
            grabbedEntity.setDeltaMovement(Vec3.ZERO);
            // Gravity stays off until the entity is launched.
            grabbedEntity.setNoGravity(true);
        }
    }

    private void grabEntity(Level world, Player player) {
        Vec3 eyePos = player.position().add(0, player.getEyeHeight(), 0);
        Vec3 look = player.getLookAngle().normalize();
        // The box spans from the eyes to 8 blocks ahead and grows by 1 on every side, so it is an
        // axis box, not a ray.
        AABB box = new AABB(eyePos, eyePos.add(look.scale(RANGE))).inflate(1.0);
        List<Entity> entities = world.getEntities(player, box, e -> e != player);

        if (entities.isEmpty()) return;

        // Выбираем первое найденное существо
        Entity target = entities.get(0);
        grabbedEntities.put(player, target);

        // Эффекты захвата
        world.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_FLAP,
                SoundSource.PLAYERS, 0.3F, 1.0F);
    }

    private void launchEntity(Player player) {
        Entity grabbedEntity = grabbedEntities.get(player);
        if (grabbedEntity == null || grabbedEntity.isRemoved()) return;

        // Вычисляем направление запуска
        Vec3 dir = player.getLookAngle().normalize().scale(LAUNCH_SPEED);

        // Применяем импульс к существу
        grabbedEntity.setDeltaMovement(dir);
        // The launch only gives the entity its speed once; gravity acts again from here.
        grabbedEntity.setNoGravity(false);

        // Эффекты запуска
        player.level().playSound(null, player.blockPosition(), SoundEvents.ENDER_EYE_DEATH,
                SoundSource.PLAYERS, 0.5F, 1.2F);

        // Removing the player's entry lets their next click grab again.
        grabbedEntities.remove(player);
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 72000; // бесконечное использование
    }
}
