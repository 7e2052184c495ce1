/*
 * Connects the mod to Forge: the constructor hooks the setup log, the entity and item registers
 * and the creative-tab listener onto the mod bus, then puts this instance on the game bus for its
 * command and combat handlers. Both combat handlers gather the NanNiangEntity instances owned by a
 * player inside player.m_20191_().m_82400_(64) and hand each one a target through m_6710_:
 * onLivingAttack passes the player's victim, and onLivingHurt passes whoever hurt the player.
 * ClientModEvents supplies the renderer and the model layer on the client.
 */
package com.dorlevo.niang;

import com.dorlevo.niang.client.model.NanNiangModel;
import com.dorlevo.niang.client.renderer.NanNiangRenderer;
import com.dorlevo.niang.command.NNCommand;
import com.dorlevo.niang.entity.NanNiangEntity;
import com.dorlevo.niang.init.ModEntities;
import com.dorlevo.niang.init.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(NNMod.MOD_ID)
public class NNMod {
    public static final String MOD_ID = "nn";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    public NNMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        
        modEventBus.addListener(this::commonSetup);
        
        // ModEntities.NAN_NIANG.get(), which ClientModEvents reads, depends on
        // ModEntities.ENTITIES being registered on the mod bus here.
        ModEntities.ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        
        modEventBus.addListener(ModItems::addCreative);
        
        // The instance is registered rather than the class because onRegisterCommands,
        // onLivingAttack and onLivingHurt are non-static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LOGGER.info("NN Mod initialized!");
        });
    }
    
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        NNCommand.register(event.getDispatcher());
    }
    
    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof Player player && !player.m_9236_().f_46443_) {
            // Any NanNiangEntity victim ends the handler, whether the player owns it or not, so
            // this path never sends companions after one of their own kind.
            if (event.getEntity() instanceof NanNiangEntity) {
                return;
            }
            
            if (event.getEntity() instanceof LivingEntity target) {
                // The null check comes first so unowned entities are skipped; only entities whose
                // owner UUID equals the player's m_20148_ are kept.
                List<NanNiangEntity> nanNiangs = player.m_9236_().m_6443_(
                    NanNiangEntity.class,
                    player.m_20191_().m_82400_(64),
                    nn -> nn.getOwnerUUID() != null && nn.getOwnerUUID().equals(player.m_20148_())
                );
                
                for (NanNiangEntity nanNiang : nanNiangs) {
                    nanNiang.m_6710_(target);
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Entity attacker = event.getSource().m_7639_();
            // A null attacker fails the instanceof test, so nothing happens. Hits from a
            // NanNiangEntity are also ignored, so companions are not sent after a NanNiang that
            // hurt their owner.
            if (attacker instanceof LivingEntity livingAttacker && !(attacker instanceof NanNiangEntity)) {
                List<NanNiangEntity> nanNiangs = player.m_9236_().m_6443_(
                    NanNiangEntity.class,
                    player.m_20191_().m_82400_(64),
                    nn -> nn.getOwnerUUID() != null && nn.getOwnerUUID().equals(player.m_20148_())
                );
                
                for (NanNiangEntity nanNiang : nanNiangs) {
                    nanNiang.m_6710_(livingAttacker);
                }
            }
        }
    }

    /**
     * These static handlers go on the mod bus on the client dist only. The layer registered here
     * is the one NanNiangRenderer bakes through NanNiangModel.LAYER_LOCATION.
     */
    @Mod.EventBusSubscriber(modid = NNMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.NAN_NIANG.get(), NanNiangRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(NanNiangModel.LAYER_LOCATION, NanNiangModel::createBodyLayer);
        }
    }
}
