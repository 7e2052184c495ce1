// Stand-in host's console: a single-player client and server with the mod loaded, played by typing lines (see README).
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Random;
import java.util.stream.Collectors;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class Console {
    public final MinecraftServer server;
    public final ServerLevel level;
    public ServerPlayer player;
    private final ItemStack boneMeal = new ItemStack(Items.f_42499_, 16);

    public Console() throws Exception {
        Loader.load(true);
        server = Loader.startServer();
        level = server.level;
        line("player Steve");
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info"); // shows the mod's log even under mvn -q
        Console c = new Console();
        Thread tick = new Thread(() -> {
            while (true) {
                // Sleeps a full 50 ms after each tick, so ticks run slower than Minecraft's 20 per
                // second by however long each tick takes.
                try { c.server.tick(); Thread.sleep(50); } catch (InterruptedException e) { return; } catch (RuntimeException e) { e.printStackTrace(); }
            }
        }, "Server thread");
        tick.start();
        System.out.println("Console ready as Steve: type a line (/nn ..., egg, use end_rod, list, stop ...)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; (l = in.readLine()) != null && !l.trim().equals("stop"); ) {
            String line = l;
            c.server.execute(() -> c.line(line));
        }
        c.server.execute(() -> System.exit(0));
    }

    public Entity nearest(String type) {
        return level.entities.stream().filter(e -> e.type.id.equals(type) && e.m_6084_()).min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElse(null);
    }

    public void line(String line) {
        String[] a = line.trim().split("\\s+");
        Entity nn = nearest("nn:nan_niang"), zombie = nearest("minecraft:zombie");
        switch (a[0]) {
            case "player" -> {
                player = server.m_6846_().players.stream().filter(p -> p.name.equals(a[1])).findFirst().orElse(null);
                if (player == null) {
                    player = new ServerPlayer(level, a[1]);
                    player.m_6034_(0, level.groundY, 0);
                    level.m_7967_(player);
                    server.m_6846_().players.add(player);
                }
                System.out.println("Playing as " + player.name);
            }
            case "tp" -> player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "egg" -> System.out.println("Spawned " + ((ForgeSpawnEggItem) Loader.SPAWN_EGGS.get(0).m_41720_()).spawn(level, player.m_20185_() + 3, player.m_20186_(), player.m_20189_()));
            case "use" -> {
                if (nn == null) { System.out.println("No Nan Niang here"); return; }
                player.setItemInHand(switch (a[1]) {
                    case "end_rod" -> new ItemStack(Items.f_42001_, 1);
                    case "stick" -> new ItemStack(Items.f_42398_, 1);
                    case "bone_meal" -> boneMeal;
                    default -> new ItemStack(Items.AIR, 0);
                });
                System.out.println(((Mob) nn).interact(player, InteractionHand.MAIN_HAND) + (a[1].equals("bone_meal") ? " (bone meal left: " + boneMeal.getCount() + ")" : ""));
            }
            case "zombie" -> {
                Mob z = Loader.ZOMBIE.m_20615_(level);
                z.m_6034_(player.m_20185_() - 4, player.m_20186_(), player.m_20189_());
                level.m_7967_(z);
                System.out.println("Spawned " + z);
            }
            // Hits always deal 2 damage from the player whatever is held, where Minecraft uses the
            // attack damage attribute.
            case "hit" -> {
                Entity target = a[1].equals("nn") ? nn : zombie;
                if (target == null) System.out.println("Nothing to hit");
                else System.out.println(target + " hurt: " + target.m_6469_(new DamageSource(player), 2));
            }
            case "hurt" -> {
                if (zombie == null) System.out.println("No zombie here");
                else System.out.println(player + " hurt: " + player.m_6469_(new DamageSource(zombie), 2));
            }
            case "tick" -> { for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tick(); }
            case "time" -> level.dayTime = a[1].equals("night") ? 13000 : 1000;
            case "loot" -> System.out.println("Loot: " + server.lootTables.get(Loader.SIMPLE_DUNGEON).roll(new Random()));
            case "reload" -> level.entities.replaceAll(e -> {
                if (e instanceof Player) return e;
                CompoundTag tag = new CompoundTag();
                e.save(tag);
                Entity loaded = e.type.m_20615_(level);
                loaded.load(tag);
                return loaded;
            });
            case "list" -> level.entities.forEach(e -> System.out.println(describe(e)));
            case "render" -> render(nn);
            default -> {
                if (!line.startsWith("/")) { System.out.println("Unknown line: " + line); return; }
                CommandSourceStack source = new CommandSourceStack(player);
                try { server.commands.execute(line.substring(1), source); } catch (CommandSyntaxException e) { source.m_81352_(Component.m_237113_(e.getMessage())); }
            }
        }
    }

    private String describe(Entity e) {
        String s = String.format("%s at (%.1f, %.1f, %.1f)", e, e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity l) s += String.format(" health %.0f/%.0f", l.m_21223_(), l.m_21233_());
        if (!(e instanceof Mob mob)) return s;
        CompoundTag tag = new CompoundTag();
        e.save(tag);
        Player owner = tag.m_128403_("Owner") ? level.m_46003_(tag.m_128342_("Owner")) : null;
        return s + " owner " + (owner != null ? owner : tag.m_128342_("Owner")) + " tamed " + tag.m_128471_("Tamed") + " action " + tag.m_128451_("CurrentAction")
                + " persistent " + mob.isPersistenceRequired() + " target " + mob.m_5448_() + " walking to " + mob.m_21573_().target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render(Entity nn) {
        if (nn == null) { System.out.println("No Nan Niang here"); return; }
        EntityRenderer r = ((EntityRendererProvider) Loader.renderers.get(nn.type)).create(new EntityRendererProvider.Context(new EntityModelSet(Loader.layers), new ModelManager()));
        if (r instanceof LivingEntityRenderer lr) {
            System.out.println("Model " + lr.getModel().getClass().getSimpleName() + (lr.getModel() instanceof PlayerModel pm && pm.slim ? " (slim)" : "") + " parts " + lr.getModel().root.children.keySet());
            System.out.println("Layers " + ((java.util.List<Object>) lr.layers).stream().map(l -> l.getClass().getSimpleName()).collect(Collectors.joining(", ")));
        }
        ResourceLocation tex = r.m_5478_(nn);
        boolean found = Thread.currentThread().getContextClassLoader().getResource("assets/" + tex.getNamespace() + "/" + tex.getPath()) != null;
        System.out.println("Texture " + tex + (found ? " found" : " MISSING"));
    }
}
