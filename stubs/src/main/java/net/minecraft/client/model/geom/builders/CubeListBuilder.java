// Stand-in for Minecraft's CubeListBuilder: the cubes of a part (here counted).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public int cubes;
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) { cubes++; return this; }
}
