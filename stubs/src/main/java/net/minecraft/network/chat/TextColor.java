// Stand-in for Minecraft's TextColor: an RGB colour.
package net.minecraft.network.chat;

public class TextColor {
    public final int rgb;
    private TextColor(int rgb) { this.rgb = rgb; }
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb); }
}
