// Stand-in for Minecraft's CompoundTag: a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> map = new HashMap<>();
    /**
     * A value of the wrong type gives the default here, while Minecraft converts between number
     * types, so an int read with getDouble gives 0.0.
     */
    private <T> T get(String key, Class<T> type, T absent) { Object v = map.get(key); return type.isInstance(v) ? type.cast(v) : absent; }
    public void m_128359_(String key, String value) { map.put(key, value); }
    public String m_128461_(String key) { return get(key, String.class, ""); }
    public void m_128362_(String key, UUID value) { map.put(key, value); }
    public UUID m_128342_(String key) { return get(key, UUID.class, null); }
    public boolean m_128403_(String key) { return map.get(key) instanceof UUID; }
    public void m_128379_(String key, boolean value) { map.put(key, value); }
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public void m_128405_(String key, int value) { map.put(key, value); }
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void putDouble(String key, double value) { map.put(key, value); }
    public double getDouble(String key) { return get(key, Double.class, 0.0); }
    public float getFloat(String key) { return get(key, Double.class, 0.0).floatValue(); }
    @Override public String toString() { return map.toString(); }
}
