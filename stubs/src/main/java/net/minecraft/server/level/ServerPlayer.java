// Stand-in for Minecraft's ServerPlayer: a player on the server; chat lines it receives are kept and printed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    /**
     * Minecraft sends this to the client instead.
     */
    @Override public void m_213846_(Component message) { chat.add(message); System.out.println("[" + name + "] " + message.getString()); }
}
