// Stand-in for Minecraft's Items: the vanilla items the mod and the host use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42001_ = of("end_rod"), f_42398_ = of("stick"), f_42499_ = of("bone_meal"), AIR = of("air");
    public static Item of(String name) { Item item = new Item(new Item.Properties()); item.id = new ResourceLocation("minecraft", name); return item; }
}
