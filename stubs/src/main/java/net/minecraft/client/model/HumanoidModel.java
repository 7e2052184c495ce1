// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public HumanoidModel(ModelPart root) { super(root); }
    public static MeshDefinition createMesh(CubeDeformation deformation, String... parts) {
        MeshDefinition mesh = new MeshDefinition();
        // Each base part gets the same 8×8×8 box at zero pose, unlike Minecraft, which sizes and
        // places each part separately.
        for (String p : "head hat body right_arm left_arm right_leg left_leg".split(" ")) mesh.m_171576_().m_171599_(p, CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, deformation), PartPose.f_171404_);
        for (String p : parts) mesh.m_171576_().m_171599_(p, CubeListBuilder.m_171558_().m_171488_(-2, 0, -2, 4, 12, 4, deformation), PartPose.f_171404_);
        return mesh;
    }
}
