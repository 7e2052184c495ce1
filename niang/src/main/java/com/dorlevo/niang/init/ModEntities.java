/*
 * Registers the nan_niang entity type through a deferred register and supplies its attributes when
 * the mod bus asks for them. ENTITIES has to be registered on the mod event bus so that NAN_NIANG
 * resolves before the attribute event reads it.
 */
package com.dorlevo.niang.init;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.entity.NanNiangEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, NNMod.MOD_ID);

    public static final RegistryObject<EntityType<NanNiangEntity>> NAN_NIANG = ENTITIES.register(
            "nan_niang",
            () -> EntityType.Builder.m_20704_(NanNiangEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(8)
                    .m_20712_("nn:nan_niang")
    );

    @Mod.EventBusSubscriber(modid = NNMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class EntityAttributesHandler {
        /**
         * Builds the map from NanNiangEntity.createAttributes and binds it to the registered type,
         * which must already be present for get to succeed.
         */
        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            event.put(NAN_NIANG.get(), NanNiangEntity.createAttributes().m_22265_());
        }
    }
}
