// Stand-in for Minecraft's Item: an item kind with its registry id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public ResourceLocation id;
    public Item(Properties properties) { }
    @Override public Item asItem() { return this; }
    @Override public String toString() { return String.valueOf(id); }

    public static class Properties { }
}
