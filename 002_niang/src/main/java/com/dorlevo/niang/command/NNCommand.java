package com.dorlevo.niang.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.dorlevo.niang.entity.NanNiangEntity;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NNCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("nn")
                .then(Commands.m_82129_("action", IntegerArgumentType.integer(1, 3))
                    .executes((context) -> {
                        CommandSourceStack source = (CommandSourceStack)context.getSource();
                        Player player = source.m_81375_(); 
                        int action = IntegerArgumentType.getInteger(context, "action");
                        
                        Level level = player.f_19853_;
                        if (level instanceof ServerLevel serverLevel) {
                            List<NanNiangEntity> entities = serverLevel.m_6443_(
                                NanNiangEntity.class, 
                                player.m_20191_().m_82400_(10.0D),
                                entity -> entity.getOwnerUUID() != null && 
                                         entity.getOwnerUUID().equals(player.m_20148_())
                            );
                            
                            if (!entities.isEmpty()) {
                                // 找到最近的南梁实体
                                NanNiangEntity nearestEntity = entities.get(0);
                                double minDistance = player.m_20280_(nearestEntity);
                                
                                for (NanNiangEntity entity : entities) {
                                    double distance = player.m_20280_(entity);
                                    if (distance < minDistance) {
                                        minDistance = distance;
                                        nearestEntity = entity;
                                    }
                                }
                                
                                nearestEntity.executeAction(action);
                                return 1; // 成功执行
                            } else {
                                source.m_81352_(Component.m_237113_("赶紧去右键招募一个南梁吧!!"));
                                return 0; // 失败
                            }
                        }
                        return 0;
                    })
                )
        );
    }
}
