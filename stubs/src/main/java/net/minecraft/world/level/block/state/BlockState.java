// Stand-in for Minecraft's BlockState: here only solid or air.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState(true), STONE = new BlockState(false);
    private final boolean air;
    private BlockState(boolean air) { this.air = air; }
    public boolean m_60795_() { return air; }
}
