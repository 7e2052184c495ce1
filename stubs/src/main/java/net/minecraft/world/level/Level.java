// Stand-in for Minecraft's Level: holds its entities and players; a flat world, solid below the ground height.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.slf4j.LoggerFactory;

public abstract class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final int groundY;
    public long dayTime = 1000;
    protected Level(boolean clientSide, int groundY) { f_46443_ = clientSide; this.groundY = groundY; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_6084_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public Player m_46003_(UUID uuid) { for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(uuid)) return p; return null; }
    /**
     * Day is the first 12000 ticks of each 24000 here, while Minecraft decides by sky darkness.
     */
    public boolean m_46461_() { return dayTime % 24000 < 12000; }
    public int m_6924_(Heightmap.Types type, int x, int z) { return groundY; }
    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < groundY ? BlockState.STONE : BlockState.AIR; }
    /**
     * Only logs, where Minecraft sends the event to clients tracking the entity.
     */
    public void m_7605_(Entity entity, byte event) { LoggerFactory.getLogger("Level").info("entity event {} for {}", event, entity); }
    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
}
