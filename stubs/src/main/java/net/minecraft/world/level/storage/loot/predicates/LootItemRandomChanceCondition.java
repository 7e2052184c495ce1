// Stand-in for Minecraft's LootItemRandomChanceCondition: passes with a chance.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition {
    public static LootItemCondition m_81927_(float chance) { return random -> random.nextFloat() < chance; }
}
