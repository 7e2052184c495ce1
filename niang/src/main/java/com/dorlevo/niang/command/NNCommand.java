/*
 * Builds two chat commands on the server dispatcher. Under /nn, the api, url and model branches
 * each take the rest of the line as one string, find one of the caller's companions through
 * findPlayerNanNiang and store the string with setApiKey, setApiUrl or setModelId. A bare integer
 * from 1 to 3 instead runs executeAction on the caller's nearest owned companion. /t hands a
 * message to chatWithAI on a companion found the same way. Each handler returns 1 when it reached
 * a companion and 0 otherwise, usually with an error message.
 */
package com.dorlevo.niang.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.dorlevo.niang.entity.NanNiangEntity;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NNCommand {
    
    /**
     * The integer argument hangs off the same root as the api, url and model literals, so /nn 2
     * runs action 2 while /nn api ... runs the key branch.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("nn")
                .then(Commands.m_82127_("api")
                    .then(Commands.m_82129_("key", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Player player = source.m_81375_();
                            // greedyString takes everything after the literal, spaces included, so
                            // /nn api ab cd stores the key "ab cd".
                            String key = StringArgumentType.getString(context, "key");
                            
                            NanNiangEntity nn = findPlayerNanNiang(player);
                            // Only the first companion returned by findPlayerNanNiang gets the
                            // key, even when the player owns several.
                            if (nn != null) {
                                nn.setApiKey(key);
                                source.m_288197_(() -> Component.m_237113_("API KEY 已设置!")
                                    .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FF55))), false);
                                // Brigadier treats the returned int as the command result: 1 after
                                // the value is stored, 0 when no companion was found.
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("你没有驯服的 Nan Niang! 先用末地烛右键驯服一个吧"));
                                return 0;
                            }
                        })
                    )
                )
                .then(Commands.m_82127_("url")
                    .then(Commands.m_82129_("url", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Player player = source.m_81375_();
                            String url = StringArgumentType.getString(context, "url");
                            
                            NanNiangEntity nn = findPlayerNanNiang(player);
                            if (nn != null) {
                                // Same lookup and reply pattern as the api branch; only the setter
                                // and the message differ.
                                nn.setApiUrl(url);
                                source.m_288197_(() -> Component.m_237113_("API连接地址已设置!")
                                    .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FF55))), false);
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("你没有驯服的 Nan Niang! 先用末地烛右键驯服一个吧"));
                                return 0;
                            }
                        })
                    )
                )
                .then(Commands.m_82127_("model")
                    .then(Commands.m_82129_("model", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Player player = source.m_81375_();
                            String modelId = StringArgumentType.getString(context, "model");
                            
                            NanNiangEntity nn = findPlayerNanNiang(player);
                            if (nn != null) {
                                nn.setModelId(modelId);
                                source.m_288197_(() -> Component.m_237113_("模型ID已设置!")
                                    .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FF55))), false);
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("你没有驯服的 Nan Niang! 先用末地烛右键驯服一个吧"));
                                return 0;
                            }
                        })
                    )
                )
                .then(Commands.m_82129_("action", IntegerArgumentType.integer(1, 3))
                    .executes((context) -> {
                        CommandSourceStack source = context.getSource();
                        Player player = source.m_81375_(); 
                        // IntegerArgumentType.integer(1, 3) makes Brigadier reject values outside
                        // 1 to 3 before this executor runs, so executeAction only ever receives 1,
                        // 2 or 3.
                        int action = IntegerArgumentType.getInteger(context, "action");
                        
                        Level level = player.m_9236_();
                        if (level instanceof ServerLevel serverLevel) {
                            // This search uses player.m_20191_().m_82400_(10.0D), much narrower
                            // than the 200 used in findPlayerNanNiang. A companion that accepts
                            // /nn api can therefore still be out of reach here.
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
                                    // Strict less-than keeps the earlier entity on a tie. With
                                    // m_20280_ values 9, 4 and 4, the second entity wins. The
                                    // first entity is compared with itself, which changes nothing.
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
                        // Reached only when the player's level is not a ServerLevel; the command
                        // fails without sending a message.
                        return 0;
                    })
                )
        );
        
        // /t 聊天指令 - 任何人都可以使用
        dispatcher.register(
            Commands.m_82127_("t")
                .then(Commands.m_82129_("message", StringArgumentType.greedyString())
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        Player player = source.m_81375_();
                        String message = StringArgumentType.getString(context, "message");
                        
                        NanNiangEntity nn = findPlayerNanNiang(player);
                        if (nn != null) {
                            // Any reply comes from chatWithAI; on success this handler sends
                            // nothing itself.
                            nn.chatWithAI(player, message);
                            return 1;
                        } else {
                            source.m_81352_(Component.m_237113_("你没有驯服的 Nan Niang! 先用末地烛右键驯服一个吧"));
                            return 0;
                        }
                    })
                )
        );
    }
    
    /**
     * Returns the first owned NanNiangEntity in list order within player.m_20191_().m_82400_(200),
     * not the nearest one. Returns null when none matches or the level is not a ServerLevel, and
     * every caller checks for null.
     */
    private static NanNiangEntity findPlayerNanNiang(Player player) {
        if (player.m_9236_() instanceof ServerLevel level) {
            List<NanNiangEntity> nanNiangs = level.m_6443_(
                NanNiangEntity.class,
                player.m_20191_().m_82400_(200),
                nn -> nn.getOwnerUUID() != null && nn.getOwnerUUID().equals(player.m_20148_())
            );
            
            if (!nanNiangs.isEmpty()) {
                return nanNiangs.get(0);
            }
        }
        return null;
    }
}
