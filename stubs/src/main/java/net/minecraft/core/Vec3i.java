// Stand-in for Minecraft's Vec3i: an integer position.
package net.minecraft.core;

public class Vec3i {
    private final int x, y, z;
    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public double m_123331_(Vec3i o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return dx * dx + dy * dy + dz * dz; }
    @Override public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
