package com.dorlevo.niang.client.model;

import com.dorlevo.niang.entity.NanNiangEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

public class NanNiangModel<T extends NanNiangEntity> extends PlayerModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("nn", "nan_niang"), "main");

    public NanNiangModel(ModelPart root) {
        super(root, true); // true for slim arms
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = PlayerModel.m_170825_(CubeDeformation.f_171458_, true);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
