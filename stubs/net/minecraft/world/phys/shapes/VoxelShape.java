// Stand-in for Minecraft's VoxelShape: a block's shape, unused by this level.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
