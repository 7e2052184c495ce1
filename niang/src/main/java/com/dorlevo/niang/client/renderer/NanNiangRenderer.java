/*
 * Draws NanNiangEntity using a NanNiangModel built from context.m_174023_ for
 * NanNiangModel.LAYER_LOCATION, with a 0.5 shadow radius and NanNiangArmorLayer on top. Its
 * m_5478_ returns one fixed texture for every entity.
 */
package com.dorlevo.niang.client.renderer;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.client.model.NanNiangModel;
import com.dorlevo.niang.entity.NanNiangEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class NanNiangRenderer extends MobRenderer<NanNiangEntity, NanNiangModel<NanNiangEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation(NNMod.MOD_ID, "textures/entity/nan_niang.png");
    
    public NanNiangRenderer(EntityRendererProvider.Context context) {
        super(context, new NanNiangModel<>(context.m_174023_(NanNiangModel.LAYER_LOCATION)), 0.5f);
        
        // The armor layer takes this renderer as its parent, along with the model set and model
        // manager from the same context.
        this.m_115326_(new NanNiangArmorLayer(this, context.m_174027_(), context.m_266367_()));
    }
    
    @Override
    public ResourceLocation m_5478_(NanNiangEntity entity) {
        return TEXTURE;
    }
}
