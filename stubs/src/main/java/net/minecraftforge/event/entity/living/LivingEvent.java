// Stand-in for Forge's LivingEvent: an event about a living entity (getEntity is typed Entity here, so the mod's pattern match on it compiles on Java 17).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingEvent extends Event {
    private final LivingEntity entity;
    public LivingEvent(LivingEntity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
}
