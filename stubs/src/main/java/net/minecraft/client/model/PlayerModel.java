// Stand-in for Minecraft's PlayerModel: the humanoid model with the player's extra parts; slim arms or wide.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final boolean slim;
    public PlayerModel(ModelPart root, boolean slim) { super(root); this.slim = slim; }
    /**
     * Ignores both arguments, while Minecraft's version sizes the arms by slim.
     */
    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        return createMesh(deformation, "ear", "cloak", "left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket");
    }
}
