// Stand-in for Minecraft's LootItem: an item entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;

public class LootItem {
    public static LootPoolSingletonContainer.Builder m_79579_(ItemLike item) { return new LootPoolSingletonContainer.Builder(item); }
}
