// The host's part, played by hand: loads the mod as Forge does, makes a small world of the
// stand-in with a covered floor and a player, lets the player use a living bactery there, and
// prints how the plague spreads.
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import peldalix.plague.ModBlocks;
import peldalix.plague.ModItems;
import peldalix.plague.PlagueMod;

public class PlagueExample {
    public static void main(String[] args) throws Exception {
        // Must run first: every RegistryObject.get() below needs the mod's registers filled.
        ModLoader.load(PlagueMod.class);
        ServerLevel level = new ServerLevel(RandomSource.create());
        // A stone floor at y 0 under a stone roof at y 2: the floor is dark, the roof sees the sky.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
                level.setBlock(new BlockPos(x, 2, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        Player player = new Player(level);
        // Feet at y 1, between floor and roof, so the player stands on the dark floor.
        player.setPos(0.5, 1, 0.5);
        level.addFreshEntity(player);
        ItemStack bacteria = new ItemStack(ModItems.LIVING_BACTERY.get(), 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, bacteria);

        // The target is the floor block at the centre of the 7 by 7 layer, so the plague has room
        // to spread on every side.
        var result = bacteria.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 0, 0)));
        System.out.println("living bactery used on the floor: " + result + ", " + bacteria.getCount() + " left");
        for (int tick = 1; tick <= 400; tick++) {
            level.tick();
            // Every 40 ticks, so 400 ticks give ten reports.
            if (tick % 40 == 0) {
                System.out.println("tick " + tick + ": plague blocks on the floor " + count(level, 0)
                        + ", on the roof " + count(level, 2));
            }
        }
    }

    /**
     * Counts plague blocks in the 7 by 7 layer at height y, so the result runs from 0 to 49.
     */
    private static int count(ServerLevel level, int y) {
        int plague = 0;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                if (level.getBlockState(new BlockPos(x, y, z)).is(ModBlocks.PLAGUE_BLOCK.get())) plague++;
            }
        }
        return plague;
    }
}
