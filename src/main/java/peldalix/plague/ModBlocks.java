/*
 * Declares four blocks in the deferred block registry under the "bacteria" namespace. They come
 * into existence only after BLOCKS is registered on the mod event bus, and calling get() before
 * then fails. All four share strength 1, no occlusion and random ticking, and differ in class,
 * sound and map colour.
 */
package peldalix.plague;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "bacteria");
    /**
     * Referenced by BacteryItem to place plague, by AntiVirusItem to recognise it, and by ModItems
     * for its block item.
     */
    public static final RegistryObject<Block> PLAGUE_BLOCK = BLOCKS.register("plague_block", () -> new PlagueBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.COLOR_GREEN)
        .strength(1.0F)
        .sound(SoundType.SLIME_BLOCK)
        .noOcclusion()
        .randomTicks()));
    /**
     * The plain defender, which only ModItems references here.
     */
    public static final RegistryObject<Block> VIRUS_DEFENDER = BLOCKS.register("virus_defender", () -> new VirusDefender(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_GREEN)
            .strength(1.0F)
            .sound(SoundType.ANVIL)
            .noOcclusion()
            .randomTicks()));
    /**
     * What AntiVirusItem places in place of a plague block.
     */
    public static final RegistryObject<Block> VIRUS_DEFENDER100 = BLOCKS.register("virus_defender100", () -> new VirusDefender100(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_GREEN)
            .strength(1.0F)
            .sound(SoundType.ANVIL)
            .noOcclusion()
            .randomTicks()));
    /**
     * What PlagueBlock turns nearby water into while spreading.
     */
    public static final RegistryObject<Block> PLAGUEWATER = BLOCKS.register("plaguewater", () -> new PlagueWater(BlockBehaviour.Properties.of()
            .mapColor(MapColor.NETHER)
            .strength(1.0F)
            .sound(SoundType.MUD)
            .noOcclusion()
            .randomTicks()));
}
