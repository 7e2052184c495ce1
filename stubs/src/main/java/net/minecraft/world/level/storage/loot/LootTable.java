// Stand-in for Minecraft's LootTable with Forge's addPool: its pools roll in turn.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();
    public void addPool(LootPool pool) { pools.add(pool); }
    public List<ItemStack> roll(Random random) { List<ItemStack> out = new ArrayList<>(); for (LootPool p : pools) p.roll(out, random); return out; }
}
