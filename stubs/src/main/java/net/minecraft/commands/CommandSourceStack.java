// Stand-in for Minecraft's CommandSourceStack: who runs a command; replies go to that player's chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    /**
     * Ignores the broadcast flag, which in Minecraft also passes the message on to other
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { if (player != null) player.m_213846_(message.get()); }
    public void m_81352_(Component message) { if (player != null) player.m_213846_(Component.m_237113_(message.getString()).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF5555)))); }
}
