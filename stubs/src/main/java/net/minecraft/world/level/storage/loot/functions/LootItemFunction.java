// Stand-in for Minecraft's LootItemFunction: changes a rolled stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.Random;
import net.minecraft.world.item.ItemStack;

public interface LootItemFunction {
    ItemStack apply(ItemStack stack, Random random);
}
