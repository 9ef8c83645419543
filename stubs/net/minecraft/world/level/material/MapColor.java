// Stand-in for Minecraft's MapColor: the colours the mod's blocks name.
package net.minecraft.world.level.material;

public enum MapColor { COLOR_GREEN, NETHER }
