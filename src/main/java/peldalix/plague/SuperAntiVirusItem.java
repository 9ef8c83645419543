/*
 * Provides a consumable item with a permanent enchantment glint that, when used on a plague block
 * on the server, replaces that block with a virus defender block.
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

public class SuperAntiVirusItem extends Item {

    public SuperAntiVirusItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level world = context.getLevel();
        BlockPos pos = context.getClickedPos();
        var clickedBlock = world.getBlockState(pos);
        ItemStack stack = context.getItemInHand();

        // Client calls and uses without a player return PASS and consume nothing, so only the
        // server changes the block and the stack.
        if (world.isClientSide || player == null) {
            return InteractionResult.PASS;
        }

        // These three blocks are excluded and leave the stack untouched.
        if (clickedBlock.is(Blocks.BEDROCK) || clickedBlock.is(Blocks.BARRIER) || clickedBlock.is(Blocks.DRAGON_EGG)) {
            return InteractionResult.PASS;
        }

        assert ModBlocks.PLAGUE_BLOCK.getKey() != null;
        if (clickedBlock.is(ModBlocks.PLAGUE_BLOCK.getKey())) {
            world.setBlock(pos, ModBlocks.VIRUS_DEFENDER.get().defaultBlockState(), 3);
        }

        // Any other clicked block also consumes one item and returns SUCCESS, even when no block
        // was replaced.
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
