// Stand-in for Minecraft's ConstantValue: always the same number.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Random;

public class ConstantValue implements NumberProvider {
    private final float value;
    private ConstantValue(float value) { this.value = value; }
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }
    @Override public float getFloat(Random random) { return value; }
}
