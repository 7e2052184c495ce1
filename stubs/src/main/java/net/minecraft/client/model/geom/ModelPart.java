// Stand-in for Minecraft's ModelPart: a baked part with its cube count and named children.
package net.minecraft.client.model.geom;

import java.util.Map;

public class ModelPart {
    public final int cubes;
    public final Map<String, ModelPart> children;
    public ModelPart(int cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }
}
