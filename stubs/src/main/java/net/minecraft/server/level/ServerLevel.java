// Stand-in for Minecraft's ServerLevel: the server's level; each tick advances the time, posts the level tick events and ticks every entity.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server, int groundY) { super(false, groundY); this.server = server; server.level = this; }
    public MinecraftServer m_7654_() { return server; }
    /**
     * Filters every player on the server, not only those in this level as the game does.
     */
    public List<ServerPlayer> m_8795_(Predicate<ServerPlayer> filter) { return server.m_6846_().players.stream().filter(filter).toList(); }
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (e.m_6084_()) e.m_8119_();
        entities.removeIf(e -> !e.m_6084_() && !(e instanceof ServerPlayer));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
