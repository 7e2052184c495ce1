/*
 * Hands the entity type supplier, colours and properties straight to ForgeSpawnEggItem, adding no
 * behaviour of its own.
 */
package com.dorlevo.niang.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class NanNiangSpawnEggItem extends ForgeSpawnEggItem {
    public NanNiangSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int primaryColor, int secondaryColor, Item.Properties props) {
        super(type, primaryColor, secondaryColor, props);
    }
}
