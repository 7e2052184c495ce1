/*
 * Makes the mob follow its owner while it is tamed or set to the follow action, and while the
 * owner exists and fails the m_5833_ check. It starts once the owner is at least startDistance
 * away and runs until the owner is within stopDistance. Each tick it faces the owner, and every
 * few ticks it either paths toward the owner or teleports beside them when far off. m_8056_ saves
 * and zeroes the water path cost, and m_8041_ restores it and clears owner, which m_8036_ sets.
 */
package com.dorlevo.niang.entity.ai;

import com.dorlevo.niang.entity.NanNiangEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class FollowPlayerGoal extends Goal {
    private final NanNiangEntity mob;
    private LivingEntity owner;
    private final Level level;
    private final double speedModifier;
    private final float stopDistance;
    private final float startDistance;
    private int timeToRecalcPath;
    private float oldWaterCost;

    public FollowPlayerGoal(NanNiangEntity mob, double speedModifier, float startDistance, float stopDistance) {
        this.mob = mob;
        this.level = mob.m_9236_();
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // A tamed mob passes whatever its action is; an untamed one passes only while its action
        // is ACTION_FOLLOW.
        if (!this.mob.isTamed() && this.mob.getCurrentAction() != NanNiangEntity.ACTION_FOLLOW) {
            return false;
        }

        var owner = mob.getOwner();
        if (owner == null) return false;
        if (owner.m_5833_()) return false;
        // Squared distances are compared, so a startDistance of 10 needs a squared distance of at
        // least 100.
        if (mob.m_20280_(owner) < startDistance * startDistance) return false;
        this.owner = owner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.mob.isTamed() && this.mob.getCurrentAction() != NanNiangEntity.ACTION_FOLLOW) {
            return false;
        }

        if (owner == null) return false;
        if (owner.m_5833_()) return false;
        return !(mob.m_20280_(owner) <= stopDistance * stopDistance);
    }

    @Override
    public void m_8056_() {
        // Starting from zero, the first tick's pre-decrement reaches -1, so that tick paths or
        // teleports at once.
        timeToRecalcPath = 0;
        oldWaterCost = mob.m_21439_(BlockPathTypes.WATER);
        mob.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        owner = null;
        mob.m_21573_().m_26573_();
        mob.m_21441_(BlockPathTypes.WATER, oldWaterCost);
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(owner, 10.0F, mob.m_8132_());
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = this.m_183277_(10);
            if (!mob.m_21523_() && !mob.m_20159_()) {
                if (mob.m_20280_(owner) >= 12.0D * 12.0D) { // >=12 格传送
                    teleportToOwner();
                } else {
                    mob.m_21573_().m_5624_(owner, speedModifier);
                }
            }
        }
    }

    private void teleportToOwner() {
        double x = owner.m_20185_() + (mob.m_217043_().m_188500_() - 0.5) * 6.0;
        double z = owner.m_20189_() + (mob.m_217043_().m_188500_() - 0.5) * 6.0;
        double y = owner.m_20186_();
        for (int dy = 0; dy <= 3; dy++) {
            // Tries the owner's height and up to three above it with the true flag, and stops
            // navigation on the first success.
            if (mob.m_20984_(x, y + dy, z, true)) {
                mob.m_21573_().m_26573_();
                return;
            }
        }
        // Only if all four attempts fail does it make one more try at the owner's height with the
        // false flag.
        if (mob.m_20984_(x, y, z, false)) {
            mob.m_21573_().m_26573_();
        }
    }
}
