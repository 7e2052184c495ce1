/*
 * Defines the companion's mesh: the player-style body from PlayerModel.m_170825_, plus one extra
 * cube part named "ear" on the root, laid out on a 64 by 64 texture. NNMod registers
 * createBodyLayer under LAYER_LOCATION, and NanNiangRenderer bakes its model from that layer.
 */
package com.dorlevo.niang.client.model;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.entity.NanNiangEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class NanNiangModel<T extends NanNiangEntity> extends PlayerModel<T> {
    
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        new ResourceLocation(NNMod.MOD_ID, "nan_niang"), "main");
    
    public NanNiangModel(ModelPart root) {
        // This true matches the flag passed to PlayerModel.m_170825_ in createBodyLayer.
        super(root, true);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = PlayerModel.m_170825_(CubeDeformation.f_171458_, true);
        PartDefinition root = mesh.m_171576_();
        
        // The box starts at (-3, -4, 0) with size 6 by 4 by 1, so it spans x from -3 to 3, y from
        // -4 to 0 and z from 0 to 1.
        root.m_171599_("ear",
            CubeListBuilder.m_171558_()
                .m_171488_(-3.0F, -4.0F, 0.0F, 6.0F, 4.0F, 1.0F, CubeDeformation.f_171458_),
            PartPose.f_171404_);
        
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
