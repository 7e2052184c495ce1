// Stand-in for Minecraft's TargetGoal: a goal that picks its mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    public TargetGoal(Mob mob, boolean mustSee) { f_26135_ = mob; }
    @Override public boolean m_8045_() { return f_26135_.m_5448_() != null && f_26135_.m_5448_().m_6084_(); }
}
