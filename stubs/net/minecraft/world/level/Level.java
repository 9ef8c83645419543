// Stand-in for Minecraft's Level: blocks by position (air where none is set), entities, sky light
// and recorded sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    /** The sky is open above this height. */
    public static final int MAX_BUILD_HEIGHT = 320;
    public final boolean isClientSide;
    /** Every sound played, in order; nobody hears them here. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide, RandomSource random) {
        this.isClientSide = isClientSide;
        this.random = random;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Stores the state and, when it changed, calls its block's onPlace. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Flags are ignored and neighbours get no update, unlike Minecraft.
        state.getBlock().onPlace(state, this, pos, old, false);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always leaves air, where Minecraft leaves the fluid that was there.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Leaves air; this level spawns no drops of its own. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return removeBlock(pos, false);
    }

    public abstract void scheduleTick(BlockPos pos, Block block, int delay);

    /** True when no block that occludes light stands at pos or above it in its column. */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY(); y < MAX_BUILD_HEIGHT; y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return false;
        }
        return true;
    }

    /** Sky light is 15 where the sky is seen and 0 elsewhere; there is no block light. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY && canSeeSky(pos) ? 15 : 0;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return getBrightness(LightLayer.SKY, pos);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box).stream().filter(e -> e != except && filter.test(e)).toList();
    }
}
