// Stand-in for Minecraft's MinecraftServer: an executor whose tasks run at its next tick, with one level, its players and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
    public ServerLevel level;
    /**
     * Always queues the task for the next tick, even when called on the server thread, where the
     * game runs it at once.
     */
    @Override public void execute(Runnable task) { tasks.add(task); }
    public PlayerList m_6846_() { return playerList; }
    public void tick() { for (Runnable t; (t = tasks.poll()) != null; ) t.run(); level.tick(); }
}
