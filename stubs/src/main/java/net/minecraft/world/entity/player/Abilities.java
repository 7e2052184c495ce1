// Stand-in for Minecraft's Abilities: here only creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
