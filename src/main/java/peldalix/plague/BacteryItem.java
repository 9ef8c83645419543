/*
 * Replaces any clicked block, except bedrock, barrier and dragon egg, with a fresh plague block on
 * the server and uses up one item. Clicking an existing plague block resets its lifetime to 100.
 * Its scheduled tick chain keeps running, because PlagueBlock.onPlace skips blocks that were
 * already plague.
 */
package peldalix.plague;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BacteryItem extends Item {
    public BacteryItem(Item.Properties pProperties) {
        super(pProperties);
    }
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level world = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState clickedBlock = world.getBlockState(pos);
        ItemStack stack = context.getItemInHand();

        if (!world.isClientSide && player != null) {

            if (clickedBlock.is(Blocks.BEDROCK) || clickedBlock.is(Blocks.BARRIER) || clickedBlock.is(Blocks.DRAGON_EGG)) {
                return InteractionResult.PASS;
            }

            // The default state carries LIFETIME 100 and STOP_SPREADING false, so the new block
            // spreads.
            world.setBlock(pos, ModBlocks.PLAGUE_BLOCK.get().defaultBlockState(), 3);

            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
