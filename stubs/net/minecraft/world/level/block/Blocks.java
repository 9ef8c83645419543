// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, air and stone for the ground.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(Properties.of().noOcclusion());
    public static final Block STONE = new Block(Properties.of().strength(1.5F));
    public static final Block BEDROCK = new Block(Properties.of().strength(-1.0F));
    public static final Block BARRIER = new Block(Properties.of().strength(-1.0F));
    public static final Block DRAGON_EGG = new Block(Properties.of().strength(3.0F));
    public static final Block WATER = new Block(Properties.of().strength(100.0F).noOcclusion());
}
