// Stand-in for Minecraft's SetItemCountFunction: sets the stack's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    /**
     * Truncates here; Minecraft rounds to the nearest count.
     */
    public static LootItemFunction m_165412_(NumberProvider count) { return (stack, random) -> { stack.setCount((int) count.getFloat(random)); return stack; }; }
}
