// Stand-in for Minecraft's LootItemCondition: whether a pool rolls.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Random;

public interface LootItemCondition {
    boolean test(Random random);
}
