// Stand-in for Minecraft's CreativeModeTab: a creative inventory tab, filled through its Output.
package net.minecraft.world.item;

public class CreativeModeTab {
    public interface Output {
        void m_246326_(net.minecraft.world.level.ItemLike item);
    }
}
