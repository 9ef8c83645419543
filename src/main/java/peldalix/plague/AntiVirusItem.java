/*
 * Turns a clicked plague block into the VIRUS_DEFENDER100 block on the server and uses up one of
 * the held items. Bedrock, barrier and dragon egg are refused without using an item, but any other
 * block uses one up even when nothing changes.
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

public class AntiVirusItem extends Item {
    public AntiVirusItem(Item.Properties pProperties) {
        super(pProperties);
    }
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level world = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState clickedBlock = world.getBlockState(pos);
        ItemStack stack = context.getItemInHand();

        // Client-side calls and uses with no player fall through to PASS, so the world is changed
        // only on the server.
        if (!world.isClientSide && player != null) {

            if (clickedBlock.is(Blocks.BEDROCK) || clickedBlock.is(Blocks.BARRIER) || clickedBlock.is(Blocks.DRAGON_EGG)) {
                return InteractionResult.PASS;
            }
            assert ModBlocks.PLAGUE_BLOCK.getKey() != null;
            if (clickedBlock.is(ModBlocks.PLAGUE_BLOCK.getKey())) {
                // Flag 3 combines neighbour updates (1) with sending the change to clients (2).
                world.setBlock(pos, ModBlocks.VIRUS_DEFENDER100.get().defaultBlockState(), 3);
            }
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
