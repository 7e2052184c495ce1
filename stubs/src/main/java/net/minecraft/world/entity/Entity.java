// Stand-in for Minecraft's Entity: a thing in a level, with position, synced data, save data and a tick.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int nextId;
    public final int id = ++nextId;
    public final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public boolean removed;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final RandomSource random = RandomSource.create();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public boolean m_20159_() { return false; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }
    public void m_213846_(Component message) { }
    public RandomSource m_217043_() { return random; }
    public boolean m_5833_() { return false; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public boolean m_6084_() { return !removed; }
    public boolean m_6094_() { return false; }
    protected void m_7324_(Entity entity) { }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Only counts the tick, while Minecraft's base tick also handles fire, fluids and other
     * per-tick state.
     */
    public void m_8119_() { f_19797_++; }
    /**
     * Position is saved as separate X, Y and Z doubles, where Minecraft writes one Pos list, and
     * the UUID is stored as is rather than as an int array.
     */
    public void save(CompoundTag tag) { tag.m_128362_("UUID", uuid); tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z); m_7380_(tag); }
    public void load(CompoundTag tag) { uuid = tag.m_128342_("UUID"); m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z")); m_7378_(tag); }
    @Override public String toString() { return type + "#" + id; }
}
