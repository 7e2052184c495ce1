package com.dorlevo.niang.init;

import com.dorlevo.niang.item.NanNiangSpawnEggItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nn");

    public static final RegistryObject<Item> NAN_NIANG_SPAWN_EGG = ITEMS.register("nan_niang_spawn_egg",
            () -> new NanNiangSpawnEggItem(
                    (EntityType) ModEntities.NAN_NIANG.get(),
                    0xFFFFFF,
                    0x00FF00,
                    new Item.Properties().m_41491_(CreativeModeTab.f_40753_)
            ));
}
