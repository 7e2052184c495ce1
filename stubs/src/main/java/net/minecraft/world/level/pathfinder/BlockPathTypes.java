// Stand-in for Minecraft's BlockPathTypes: the kinds of block a path can cross.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes { WATER }
