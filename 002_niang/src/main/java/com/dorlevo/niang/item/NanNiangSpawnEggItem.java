package com.dorlevo.niang.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

public class NanNiangSpawnEggItem extends SpawnEggItem {
    public NanNiangSpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super((EntityType) type, backgroundColor, highlightColor, properties);
    }
}
