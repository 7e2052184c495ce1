/*
 * Gives the companion's renderer an armor layer. HumanoidArmorLayer receives two HumanoidModel
 * instances, each baked through modelSet.m_171103_ from a different ModelLayers constant, together
 * with the model manager. The parent's model type is NanNiangModel, so NanNiangRenderer can pass
 * itself in as the parent.
 */
package com.dorlevo.niang.client.renderer;

import com.dorlevo.niang.client.model.NanNiangModel;
import com.dorlevo.niang.entity.NanNiangEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;

public class NanNiangArmorLayer extends HumanoidArmorLayer<NanNiangEntity, NanNiangModel<NanNiangEntity>, HumanoidModel<NanNiangEntity>> {
    
    public NanNiangArmorLayer(RenderLayerParent<NanNiangEntity, NanNiangModel<NanNiangEntity>> parent,
                               EntityModelSet modelSet, ModelManager modelManager) {
        super(parent, new HumanoidModel<>(modelSet.m_171103_(ModelLayers.f_171167_)), 
              new HumanoidModel<>(modelSet.m_171103_(ModelLayers.f_171168_)), modelManager);
    }
}
