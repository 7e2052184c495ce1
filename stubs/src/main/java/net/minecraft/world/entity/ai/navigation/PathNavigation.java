// Stand-in for Minecraft's PathNavigation: walks its mob straight towards the entity it was sent to, at the mob's speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    public Entity target;
    private double speed;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean m_5624_(Entity entity, double speed) { target = entity; this.speed = speed; return true; }
    public void m_26573_() { target = null; }
    public void tick() {
        if (target == null) return;
        double dx = target.m_20185_() - mob.m_20185_(), dz = target.m_20189_() - mob.m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(d, speed * mob.getAttributeValue(Attributes.f_22279_));
        if (d < 1e-6) { target = null; return; }
        // Moves in a straight line on x and z and leaves y unchanged, where Minecraft paths around
        // blocks.
        mob.m_6034_(mob.m_20185_() + dx / d * step, mob.m_20186_(), mob.m_20189_() + dz / d * step);
    }
}
