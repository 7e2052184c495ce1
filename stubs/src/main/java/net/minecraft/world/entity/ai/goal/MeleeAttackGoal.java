// Stand-in for Minecraft's MeleeAttackGoal: a plain shell.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) { }
    @Override public boolean m_8036_() { return false; }
}
