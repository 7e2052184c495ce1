package com.dorlevo.niang.entity.ai;

import com.dorlevo.niang.entity.NanNiangEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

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
        this.level = mob.f_19853_;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.mob.isTamed() && this.mob.getCurrentAction() != 1) {
            return false;
        }

        Player player = this.mob.getOwner();
        if (player == null) {
            return false;
        } else if (player.m_5833_()) {
            return false;
        } else if (this.mob.m_20280_(player) < this.startDistance * this.startDistance) {
            return false;
        } else {
            this.owner = player;
            return true;
        }
    }

    @Override
    public boolean m_8045_() {
        if (!this.mob.isTamed() && this.mob.getCurrentAction() != 1) {
            return false;
        }

        if (this.owner == null) {
            return false;
        } else if (this.owner.m_5833_()) {
            return false;
        } else {
            return !(this.mob.m_20280_(this.owner) <= this.stopDistance * this.stopDistance);
        }
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.mob.m_21439_(BlockPathTypes.WATER);
        this.mob.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.mob.m_21573_().m_26573_();
        this.mob.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.owner, 10.0F, this.mob.m_8132_());
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            if (!this.mob.m_21523_() && !this.mob.m_20159_()) {
                // Teleport when 12 or more blocks away, otherwise walk
                if (this.mob.m_20280_(this.owner) >= 144.0D) {
                    this.teleportToOwner();
                } else {
                    this.mob.m_21573_().m_5624_(this.owner, this.speedModifier);
                }
            }
        }
    }

    private void teleportToOwner() {
        Vec3 vec3 = DefaultRandomPos.m_148412_(this.mob, 2, 3, this.owner.m_20182_(), 1.0);
        if (vec3 != null) {
            this.mob.m_7678_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, this.mob.m_146908_(), this.mob.m_146909_());
            this.mob.m_21573_().m_26573_();
        }
    }
}
