// Stand-in for Minecraft's LookControl: here only what the mob looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public Entity lookAt;
    /**
     * Limits ignored here; Minecraft turns the head within them.
     */
    public void m_24960_(Entity entity, float yMax, float xMax) { lookAt = entity; }
}
