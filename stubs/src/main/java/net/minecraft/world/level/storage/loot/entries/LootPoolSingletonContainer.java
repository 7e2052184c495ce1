// Stand-in for Minecraft's LootPoolSingletonContainer: a weighted pool entry giving one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootPoolSingletonContainer {
    public static class Builder {
        private final ItemLike item;
        /**
         * No quality or luck adjusts this weight, unlike the game's entry.
         */
        public int weight = 1;
        private final List<LootItemFunction> functions = new ArrayList<>();
        Builder(ItemLike item) { this.item = item; }
        public Builder m_79707_(int weight) { this.weight = weight; return this; }
        public Builder m_79078_(LootItemFunction function) { functions.add(function); return this; }
        public ItemStack roll(Random random) { ItemStack s = new ItemStack(item.asItem(), 1); for (LootItemFunction f : functions) s = f.apply(s, random); return s; }
    }
}
