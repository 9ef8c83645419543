// Stand-in for Minecraft's SoundType: the block sounds the mod's blocks name.
package net.minecraft.world.level.block;

public enum SoundType { SLIME_BLOCK, ANVIL, MUD }
