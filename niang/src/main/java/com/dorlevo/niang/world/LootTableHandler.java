/*
 * Adds one extra pool holding the mod's spawn egg to a single vanilla loot table as Forge loads
 * it. All other tables pass through untouched.
 */
package com.dorlevo.niang.world;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.init.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// 为原版战利品表添加刷怪蛋

@Mod.EventBusSubscriber(modid = NNMod.MOD_ID)
public class LootTableHandler {

    /**
     * Each loaded table's name is compared by equality against this location, so only this exact
     * dungeon chest table gets the pool.
     */
    private static final ResourceLocation SIMPLE_DUNGEON = new ResourceLocation("minecraft:chests/simple_dungeon");

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        if (event.getName().equals(SIMPLE_DUNGEON)) {
            // A fresh pool is built on each matching load from constant 1.0 values, the egg entry
            // and a 0.91 random-chance condition. It is added beside the table's existing pools
            // and replaces none of them.
            LootPool pool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79076_(LootItem.m_79579_(ModItems.NAN_NIANG_SPAWN_EGG.get())
                            .m_79707_(1)
                            .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F))))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.91F))
                    .m_79082_();

            event.getTable().addPool(pool);
            NNMod.LOGGER.info("已将 Nan Niang 刷怪蛋添加到地牢战利品表");
        }
    }
}
