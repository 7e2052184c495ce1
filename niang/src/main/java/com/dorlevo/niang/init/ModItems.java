/*
 * Registers a spawn egg for the nan_niang entity and puts it into one creative tab. The egg
 * receives the entity as a RegistryObject, so the type is looked up later rather than when the
 * item is built.
 */
package com.dorlevo.niang.init;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.item.NanNiangSpawnEggItem;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, NNMod.MOD_ID);

    public static final RegistryObject<Item> NAN_NIANG_SPAWN_EGG = ITEMS.register(
            "nan_niang_spawn_egg",
            () -> new NanNiangSpawnEggItem(ModEntities.NAN_NIANG, 0xFFFFFF, 0x00FF00,
                    new Item.Properties())
    );

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(NAN_NIANG_SPAWN_EGG.get());
        }
    }
}
