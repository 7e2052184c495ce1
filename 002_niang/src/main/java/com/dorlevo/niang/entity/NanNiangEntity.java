package com.dorlevo.niang.entity;

import com.dorlevo.niang.entity.ai.FollowPlayerGoal;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class NanNiangEntity extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> CURRENT_ACTION = SynchedEntityData.m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135028_);
    
    public static final int ACTION_NONE = 0;
    public static final int ACTION_FOLLOW = 1;
    public static final int ACTION_TREND = 2;
    public static final int ACTION_ENTER = 3;

    public NanNiangEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(CURRENT_ACTION, ACTION_NONE);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.6D, true));
        this.f_21345_.m_25352_(2, new FollowPlayerGoal(this, 1.6D, 3.0F, 1.0F)); 
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // 只有在未被驯服时才会反击
                return !((NanNiangEntity) this.f_26135_).isTamed() && super.m_8036_();
            }
        });
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tamed", this.isTamed());
        if (this.getOwnerUUID() != null) {
            tag.m_128362_("Owner", this.getOwnerUUID());
        }
        tag.m_128405_("CurrentAction", this.getCurrentAction());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setOwnerUUID(tag.m_128342_("Owner"));
        }
        this.setCurrentAction(tag.m_128451_("CurrentAction"));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.f_19853_.f_46443_) return InteractionResult.CONSUME;
        
        // 检查是否手持木棍尝试驯服
        if (player.m_21120_(hand).m_41720_() == Items.f_42398_ && !this.isTamed()) {
            this.setTamed(true);
            this.setOwnerUUID(player.m_20148_());
            this.f_19853_.m_7605_(this, (byte)7);
            // 黄色
            player.m_213846_(Component.m_237113_("Nan Niang: 被驯服了！").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
            return InteractionResult.SUCCESS;
        }
        
        // 检查是否是驯服者且手持纸
        if (this.isTamed() && player.m_20148_().equals(this.getOwnerUUID()) && 
            player.m_21120_(hand).m_41720_() == Items.f_42001_) {
            if (player instanceof ServerPlayer) {
                sendInteractionMessage((ServerPlayer) player);
            }
            return InteractionResult.SUCCESS;
        }
        if (!this.isTamed()){
            // 黄色
            player.m_213846_(Component.m_237113_("请使用木棍驯服").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
            return InteractionResult.SUCCESS;
        }
        
        
        return InteractionResult.SUCCESS;
    }
    
    private void sendInteractionMessage(ServerPlayer player) {
        // 黄色
        player.m_213846_(Component.m_237113_("名字:Nan Niang").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
        player.m_213846_(Component.m_237113_("性别:男").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
        // 青色字体
        player.m_213846_(Component.m_237113_("1 跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
        player.m_213846_(Component.m_237113_("2 趋势").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
        player.m_213846_(Component.m_237113_("3 入").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
    }
    
    public void executeAction(int action) {
        if (this.f_19853_.f_46443_) return; 
        
        switch (action) {
            case 1: // 跟随
                // 如果已经在跟随状态，则停止跟随
                if (this.getCurrentAction() == ACTION_FOLLOW) {
                    this.setCurrentAction(ACTION_NONE);
                    sendMessageToOwner(Component.m_237113_("Nan Niang:已停止跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                } else {
                    // 否则开始跟随
                    this.setCurrentAction(ACTION_FOLLOW);
                    sendMessageToOwner(Component.m_237113_("Nan Niang:开始跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                }
                break;
                
            case 2: // 趋势
                this.setCurrentAction(action);
                sendMessageToOwner(Component.m_237113_("Nan Niang:乐").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                break;
                
            case 3: // 入
                this.setCurrentAction(action);
                sendMessageToOwner(Component.m_237113_("Nan Niang:不是你想干什么?:)))))))").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                break;
        }
    }
    
    private void sendMessageToOwner(Component message) {
        if (this.getOwnerUUID() != null) {
            Player owner = this.f_19853_.m_46003_(this.getOwnerUUID());
            if (owner instanceof ServerPlayer) {
                ((ServerPlayer) owner).m_213846_(message);
            }
        }
    }

    public boolean isTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    public void setTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(UUID uuid) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid));
    }
    
    public Player getOwner() {
        UUID uuid = getOwnerUUID();
        if (uuid != null && this.f_19853_ instanceof ServerLevel) {
            return ((ServerLevel) this.f_19853_).m_46003_(uuid);
        }
        return null;
    }
    
    public int getCurrentAction() {
        return this.f_19804_.m_135370_(CURRENT_ACTION);
    }

    public void setCurrentAction(int action) {
        this.f_19804_.m_135381_(CURRENT_ACTION, action);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.f_46443_) {
            if (this.f_19797_ % 20 == 0) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(1.0F);
                }
            }
    
            // 被驯服后清除最后的攻击者，避免反击
            if (this.isTamed() && this.m_21188_() != null) {
                this.m_6703_(null);
            }
            
            // 帮助驯服者攻击或防御
            if (isTamed()) {
                Player owner = getOwner();
                if (owner != null) {
                    // 如果驯服者有目标，帮助攻击
                    LivingEntity ownerTarget = owner.m_21214_();
                    // 如果驯服者正在被攻击，帮助防御
                    LivingEntity ownerAttacker = owner.m_21188_();
                    
                    if (canHelpOwnerAttack(ownerTarget, owner)) {
                        this.m_6710_(ownerTarget);
                    } else if (canHelpOwnerAttack(ownerAttacker, owner)) {
                        // 帮助驯服者防御攻击者
                        this.m_6710_(ownerAttacker);
                    }
                }
            }
            
            if (this.f_19797_ % 200 == 0) {
                AABB aabb = this.m_20191_().m_82400_(16.0D);
                this.f_19853_.m_6443_(Monster.class, aabb, (mob) -> {
                    return mob.m_5448_() == null;
                }).forEach((mob) -> {
                    mob.m_6710_(this);
                });
            }
        }
    }
    private boolean canHelpOwnerAttack(LivingEntity target, Player owner) {
        return target != null && 
               target.m_6084_() && 
               target != this && 
               target != owner && 
               this.m_142582_(target) && 
               this.m_20280_(target) <= 1024.0D; // 32格范围内
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }
}
