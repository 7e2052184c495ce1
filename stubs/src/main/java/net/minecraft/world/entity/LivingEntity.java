// Stand-in for Minecraft's LivingEntity: health, attributes, hands, and hurt with Forge's events.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private ItemStack mainHand = new ItemStack(Items.AIR, 0);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = AttributeSupplier.DEFAULTS.getOrDefault(type, Mob.m_21552_().m_22265_());
        health = m_21233_();
    }
    @Override protected void m_8097_() { }
    @Override protected void m_7380_(CompoundTag tag) { tag.putDouble("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { health = tag.getFloat("Health"); }
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    /**
     * The off hand always reads as empty air, unlike Minecraft's separate off-hand slot.
     */
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : new ItemStack(Items.AIR, 0); }
    public void setItemInHand(ItemStack stack) { mainHand = stack; }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void m_5634_(float amount) { health = Math.min(health + amount, m_21233_()); }
    /**
     * Line of sight is only a same-level check here, where Minecraft traces a ray for blocks in
     * between.
     */
    public boolean m_142582_(Entity entity) { return entity.m_9236_() == m_9236_(); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public boolean m_20984_(double x, double y, double z, boolean particles) {
        int bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
        if (m_9236_().m_8055_(new net.minecraft.core.BlockPos(bx, by - 1, bz)).m_60795_() || !m_9236_().m_8055_(new net.minecraft.core.BlockPos(bx, by, bz)).m_60795_()) return false;
        m_6034_(x, y, z);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // There is no armor, no invulnerability window and no death sequence: damage comes
        // straight off health and the entity is removed at zero.
        if (m_9236_().f_46443_ || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        health = Math.max(0, health - hurt.getAmount());
        if (source.m_7639_() instanceof LivingEntity attacker) { m_6703_(attacker); attacker.lastHurtMob = this; }
        if (health <= 0) removed = true;
        return true;
    }
}
