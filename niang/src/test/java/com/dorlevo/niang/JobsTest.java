/*
 * Plays each behaviour through a fresh Console per test: typed lines spawn eggs, use items, hit,
 * teleport, tick and reload, and the tests read the player's chat list, entity fields and the
 * captured error stream. The helpers find the nearest nan_niang, read the last chat line, and tame
 * one by spawning an egg and using a stick on it. A static block tees System.err into LOG before
 * any test runs, so lines printed at mod init and on entity events can be asserted.
 */
package com.dorlevo.niang;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlevo.niang.client.model.NanNiangModel;
import com.dorlevo.niang.client.renderer.NanNiangArmorLayer;
import com.dorlevo.niang.client.renderer.NanNiangRenderer;
import com.dorlevo.niang.entity.NanNiangEntity;
import com.dorlevo.niang.init.ModEntities;
import com.dorlevo.niang.init.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Random;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Console;
import standin.Loader;

// Each job of ../shared/jobs.md through the mod as the stand-in host loads it and the console plays it
class JobsTest {
    /**
     * Holds every byte written to System.err for the whole class run and is never cleared, so
     * checks use contains rather than equality.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static {
        PrintStream err = System.err;
        // Each byte goes to both LOG and the previous stream, and autoflush is on, so output still
        // shows while it is being captured.
        System.setErr(new PrintStream(new OutputStream() { public void write(int b) { LOG.write(b); err.write(b); } }, true));
    }
    Console c;
    ServerPlayer steve;

    @BeforeEach void world() throws Exception { c = new Console(); steve = c.player; }
    NanNiangEntity nn() { return (NanNiangEntity) c.nearest("nn:nan_niang"); }
    static Component last(ServerPlayer p) { return p.chat.get(p.chat.size() - 1); }
    static String text(ServerPlayer p) { return last(p).getString(); }
    /**
     * Spawns an egg and uses a stick on it, which tames it for the current player when that player
     * owns none yet.
     */
    NanNiangEntity tamed() { c.line("egg"); c.line("use stick"); return nn(); }

    @Test void load() throws Exception {
        assertSame(ModEntities.NAN_NIANG.get(), ForgeRegistries.ENTITY_TYPES.entries().get(new ResourceLocation("nn", "nan_niang")));
        assertSame(ModItems.NAN_NIANG_SPAWN_EGG.get(), ForgeRegistries.ITEMS.entries().get(new ResourceLocation("nn", "nan_niang_spawn_egg")));
        assertEquals(32, AttributeSupplier.DEFAULTS.get(ModEntities.NAN_NIANG.get()).getValue(Attributes.f_22277_));
        // With nothing tamed, running t hi as the player returns 0 and posts the not-tamed line.
        assertEquals(0, c.server.commands.execute("t hi", new CommandSourceStack(steve)));
        assertTrue(text(steve).startsWith("你没有驯服的 Nan Niang!"));
        // Depends on LOG having captured the init message at class load.
        assertTrue(LOG.toString().contains("NN Mod initialized!"));
    }

    @Test void spawnEgg() {
        // The mod's egg must be the first spawn egg the loader recorded.
        assertSame(ModItems.NAN_NIANG_SPAWN_EGG.get(), Loader.SPAWN_EGGS.get(0).m_41720_());
        c.line("egg");
        assertEquals(20, nn().m_21223_());
    }

    @Test void tameWithStickOrEndRodOnce() {
        NanNiangEntity mine = tamed();
        assertEquals(steve.m_20148_(), mine.getOwnerUUID());
        // Taming also requires persistence, and m_6785_(100) must be false afterwards.
        assertTrue(mine.isTamed() && mine.isPersistenceRequired() && !mine.m_6785_(100));
        assertEquals("你已将 Nan Niang 驯服，他将永远跟随你", text(steve));
        assertEquals(0xFFFF55, last(steve).getStyle().color.rgb);
        // LOG must hold the line for entity event 7 on this entity, written during taming.
        assertTrue(LOG.toString().contains("entity event 7 for " + mine));
        // Moving to x 10 before the next egg lets nn() pick the new one; a player who already owns
        // one is refused and it stays unowned.
        c.line("tp 10 64 0");
        c.line("egg");
        c.line("use end_rod");
        assertEquals("你已经驯服过一个 Nan Niang 了!", text(steve));
        assertNull(nn().getOwnerUUID());
        // A second player, Alex, becomes c.player and can tame that same one with an end rod.
        c.line("player Alex");
        c.line("tp 13 64 0");
        c.line("use end_rod");
        assertEquals(c.player.m_20148_(), nn().getOwnerUUID());
    }

    @Test void ownerRightClicks() {
        c.line("egg");
        c.line("use hand");
        assertEquals("请使用木棍驯服", text(steve));
        // The first stick tames; a second stick from the owner shows health, which is read one
        // line before the last.
        c.line("use stick");
        c.line("use stick");
        assertEquals("生命值: 20/20", steve.chat.get(steve.chat.size() - 2).getString());
        c.line("use end_rod");
        // An end rod from the owner posts five lines, joined here with a space in front of each.
        assertEquals(" 名字:Nan Niang 性别:男 1 跟随 2 趋势 3 入", steve.chat.subList(steve.chat.size() - 5, steve.chat.size()).stream().map(m -> " " + m.getString()).reduce("", String::concat));
        int lines = steve.chat.size();
        // Bone meal at full health changes nothing and posts no line.
        c.line("use bone_meal");
        assertEquals(lines, steve.chat.size());
        // Three hits leave 14, since bone meal adds 4 and the result is 18 (14 + 4 = 18, still
        // under the 20 maximum).
        for (int i = 0; i < 3; i++) c.line("hit nn");
        c.line("use bone_meal");
        assertEquals(18, nn().m_21223_());
        assertEquals("Nan Niang 恢复了 4 点生命值", text(steve));
        // With f_35937_ set on the player's abilities, the main-hand stack must count 15 after the
        // next bone meal.
        steve.m_150110_().f_35937_ = true;
        c.line("use bone_meal");
        assertEquals(15, steve.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).getCount());
    }

    @Test void actions() {
        c.line("/nn 1");
        assertEquals("赶紧去右键招募一个南梁吧!!", text(steve));
        NanNiangEntity nn = tamed();
        // /nn 1 toggles: the first call starts following, the second stops it and leaves
        // ACTION_NONE.
        c.line("/nn 1");
        assertEquals("Nan Niang:开始跟随", text(steve));
        c.line("/nn 1");
        assertEquals("Nan Niang:已停止跟随", text(steve));
        assertEquals(NanNiangEntity.ACTION_NONE, nn.getCurrentAction());
        c.line("/nn 3");
        assertEquals(NanNiangEntity.ACTION_ENTER, nn.getCurrentAction());
        // After /nn 3 sets ACTION_ENTER, moving to x 20 and sending /nn 2 must not replace it.
        c.line("tp 20 64 0");
        c.line("/nn 2");
        assertEquals(NanNiangEntity.ACTION_ENTER, nn.getCurrentAction());
    }

    @Test void nnParserTakesOneToThree() throws Exception {
        tamed();
        CommandSourceStack source = new CommandSourceStack(steve);
        assertEquals(1, c.server.commands.execute("nn 2", source));
        // The argument is bounded 1 to 3: 4 fails with the range message and 0 throws as well.
        assertEquals("Integer must not be more than 3, found 4", assertThrows(CommandSyntaxException.class, () -> c.server.commands.execute("nn 4", source)).getMessage());
        assertThrows(CommandSyntaxException.class, () -> c.server.commands.execute("nn 0", source));
    }

    @Test void apiSettings() {
        // Setting the model before anything is tamed replies in red (0xFF5555).
        c.line("/nn model gpt");
        assertEquals(0xFF5555, last(steve).getStyle().color.rgb);
        NanNiangEntity nn = tamed();
        c.line("/nn api sk key");
        c.line("/nn url http://127.0.0.1:9");
        c.line("/nn model gpt-4o");
        assertEquals("模型ID已设置!", text(steve));
        assertEquals(0x55FF55, last(steve).getStyle().color.rgb);
        // The key keeps its inner space, so the value is the whole rest of the line.
        assertEquals("sk key|http://127.0.0.1:9|gpt-4o", nn.getApiKey() + "|" + nn.getApiUrl() + "|" + nn.getModelId());
    }

    @Test void followWalksThenTeleports() {
        NanNiangEntity nn = tamed();
        // Five ticks after the owner moves to x 14, m_21573_().target is the owner and m_20185_
        // must be past 3.5.
        c.line("tp 14 64 0");
        c.line("tick 5");
        assertSame(steve, nn.m_21573_().target);
        assertTrue(nn.m_20185_() > 3.5);
        // From 60 blocks away, m_20280_ to the owner must fall below 18 (3*3*2) within ten ticks.
        c.line("tp 60 64 0");
        c.line("tick 10");
        assertTrue(nn.m_20280_(steve) < 3 * 3 * 2);
    }

    @Test void defendsOwner() {
        NanNiangEntity nn = tamed();
        c.line("zombie");
        Mob zombie = (Mob) c.nearest("minecraft:zombie");
        // The owner hitting the zombie makes it the m_5448_ of the tamed one.
        c.line("hit zombie");
        assertSame(zombie, nn.m_5448_());
        // After clearing with m_6710_(null), one tick or the hurt line each bring the zombie back
        // as m_5448_.
        nn.m_6710_(null);
        c.line("tick 1");
        assertSame(zombie, nn.m_5448_());
        nn.m_6710_(null);
        c.line("hurt");
        assertSame(zombie, nn.m_5448_());
    }

    @Test void tickHealsDrawsMonstersAndAnswersAttackers() {
        c.line("egg");
        NanNiangEntity nn = nn();
        c.line("zombie");
        Mob zombie = (Mob) c.nearest("minecraft:zombie");
        // A player's hit on an untamed one leaves m_5448_ null after a tick.
        c.line("hit nn");
        c.line("tick 1");
        assertNull(nn.m_5448_());
        // After 2 damage from the zombie and 199 ticks, the two target each other and m_21223_
        // must still be above 16.
        nn.m_6469_(new DamageSource(zombie), 2);
        c.line("tick 199");
        assertSame(zombie, nn.m_5448_());
        assertSame(nn, zombie.m_5448_());
        assertTrue(nn.m_21223_() > 16);
        nn.m_6710_(null);
        // Once tamed by a stick, zombie damage leaves both m_21188_ and m_5448_ null after a tick.
        c.line("use stick");
        nn.m_6469_(new DamageSource(zombie), 2);
        c.line("tick 1");
        assertNull(nn.m_21188_());
        assertNull(nn.m_5448_());
    }

    /**
     * Counts untamed NanNiangEntity instances in the level.
     */
    long wild() { return c.level.entities.stream().filter(e -> e instanceof NanNiangEntity n && !n.isTamed()).count(); }

    @Test void naturalSpawnByDayUpToThree() {
        c.line("time night");
        // 6000 ticks of night must spawn none.
        c.line("tick 6000");
        assertEquals(0, wild());
        // Day spawns are random, so up to 20 day rounds are tried until one appears, and exactly
        // one is expected.
        for (int i = 0; i < 20 && wild() == 0; i++) { c.line("time day"); c.line("tick 6000"); }
        assertEquals(1, wild());
        // m_60795_ of the block just below the spawned one must be false.
        assertFalse(c.level.m_8055_(nn().m_20183_().m_7495_()).m_60795_());
        // Two eggs make three wild ones, and five further day rounds must not raise the count past
        // three.
        c.line("egg");
        c.line("egg");
        for (int i = 0; i < 5; i++) { c.line("time day"); c.line("tick 6000"); }
        assertEquals(3, wild());
    }

    @Test void dungeonLootHoldsTheEgg() {
        // Seed 7 fixes the sequence, so 1000 rolls of the dungeon table must give between 881 and
        // 939 eggs, about 0.91 per roll.
        Random random = new Random(7);
        int eggs = 0;
        for (int i = 0; i < 1000; i++)
            eggs += c.server.lootTables.get(Loader.SIMPLE_DUNGEON).roll(random).stream().filter(s -> s.m_41720_() == ModItems.NAN_NIANG_SPAWN_EGG.get()).mapToInt(s -> s.getCount()).sum();
        assertTrue(eggs > 880 && eggs < 940, "eggs " + eggs);
    }

    @Test void saveAndLoadKeepAllSix() {
        tamed();
        c.line("/nn api k");
        c.line("/nn url http://h");
        c.line("/nn model m");
        // Action 2, the owner, the tamed flag and the three API settings make the six values that
        // must survive reload.
        c.line("/nn 2");
        c.line("reload");
        NanNiangEntity nn = nn();
        assertEquals(steve.m_20148_() + "|true|2|k|http://h|m", nn.getOwnerUUID() + "|" + nn.isTamed() + "|" + nn.getCurrentAction() + "|" + nn.getApiKey() + "|" + nn.getApiUrl() + "|" + nn.getModelId());
    }

    @Test @SuppressWarnings({"unchecked", "rawtypes"}) void clientRendererAndModelLayer() {
        c.line("egg");
        // Builds the renderer from the provider registered for the entity, with a model set over
        // the loader's layer definitions; a layer without a definition throws from EntityModelSet.
        NanNiangRenderer r = (NanNiangRenderer) ((EntityRendererProvider) Loader.renderers.get(ModEntities.NAN_NIANG.get()))
                .create(new EntityRendererProvider.Context(new EntityModelSet(Loader.layers), new ModelManager()));
        NanNiangModel<NanNiangEntity> model = r.getModel();
        // The model must be slim and carry an ear child baked from its layer.
        assertTrue(model.slim && model.root.children.containsKey("ear"));
        // The armour layer must be the first one added.
        assertInstanceOf(NanNiangArmorLayer.class, r.layers.get(0));
        ResourceLocation tex = r.m_5478_(nn());
        assertEquals("nn:textures/entity/nan_niang.png", tex.toString());
        // The texture must exist on the test classpath under assets/nn.
        assertNotNull(getClass().getClassLoader().getResource("assets/nn/" + tex.getPath()));
    }
}
