// Stand-in for Minecraft's LootPool: rolls, conditions and weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolSingletonContainer.Builder> entries;
    private final List<LootItemCondition> conditions;
    private LootPool(Builder b) { rolls = b.rolls; entries = b.entries; conditions = b.conditions; }
    public static Builder m_79043_() { return new Builder(); }

    public void roll(List<ItemStack> out, Random random) {
        for (LootItemCondition c : conditions) if (!c.test(random)) return;
        int total = entries.stream().mapToInt(e -> e.weight).sum();
        // Truncates the roll count where Minecraft rounds it, so 1.7 rolls give 1 here and 2
        // there, and no bonus rolls from luck are added.
        for (int n = (int) rolls.getFloat(random); n > 0 && total > 0; n--) {
            int pick = random.nextInt(total);
            for (LootPoolSingletonContainer.Builder e : entries) if ((pick -= e.weight) < 0) { out.add(e.roll(random)); break; }
        }
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootPoolSingletonContainer.Builder> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder m_79076_(LootPoolSingletonContainer.Builder entry) { entries.add(entry); return this; }
        public Builder m_79080_(LootItemCondition condition) { conditions.add(condition); return this; }
        public LootPool m_79082_() { return new LootPool(this); }
    }
}
