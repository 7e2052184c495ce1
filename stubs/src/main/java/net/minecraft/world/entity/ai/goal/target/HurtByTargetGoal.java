// Stand-in for Minecraft's HurtByTargetGoal: targets the mob's last attacker, once per attacker, unless its class is ignored.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] ignored;
    private LivingEntity answered;
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) { super(mob, true); this.ignored = ignored; }
    @Override public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || attacker == answered || !attacker.m_6084_()) return false;
        for (Class<?> c : ignored) if (c.isInstance(attacker)) return false;
        return true;
    }
    @Override public void m_8056_() { answered = f_26135_.m_21188_(); f_26135_.m_6710_(answered); }
}
