// Stand-in for Minecraft's Block: a kind of block, its states and what the level calls on it.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        builder.properties.forEach(p -> values.put(p, p.getPossibleValues().get(0)));
        stateDefinition = new StateDefinition<>(new BlockState(this, values));
        defaultState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    protected static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // The coordinates are ignored; Minecraft builds the box shape from them.
        return new VoxelShape();
    }

    /** One stack of the block's item, or nothing when the block has no item. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Entity entity, ItemStack tool) {
        // One of the block's item whatever the tool; Minecraft rolls the block's loot table.
        Item item = Item.BY_BLOCK.get(state.getBlock());
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    /** Called by the level each time it sets this state. */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** Called when a tick scheduled for this block is due and the block still stands there. */
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** Called each tick for a living entity at this block's position. */
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }
}
