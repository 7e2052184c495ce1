// Stand-in for Minecraft's PartDefinition: a part's cubes and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final int cubes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    PartDefinition(int cubes) { this.cubes = cubes; }
    /**
     * Keeps only a cube count and drops the pose, where Minecraft keeps both.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { PartDefinition p = new PartDefinition(cubes.cubes); children.put(name, p); return p; }
    public ModelPart bake() { Map<String, ModelPart> baked = new LinkedHashMap<>(); children.forEach((n, p) -> baked.put(n, p.bake())); return new ModelPart(cubes, baked); }
}
