// Stand-in host: loads the mod as Forge does (mods.toml, @Mod, @Mod.EventBusSubscriber, the mod bus events) and starts a server with one flat level.
package standin;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod found on the classpath and posts the mod-bus setup events to it, plus client
 * render registration when asked, then builds a server with one level and a fixed simple_dungeon
 * loot table.
 */
public class Loader {
    public static final ResourceLocation SIMPLE_DUNGEON = new ResourceLocation("minecraft:chests/simple_dungeon");
    public static final EntityType<Monster> ZOMBIE = EntityType.Builder.<Monster>m_20704_(Monster::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("minecraft:zombie");
    public static final IEventBus MOD_BUS = new EventBus();
    public static final List<ItemStack> SPAWN_EGGS = new ArrayList<>();
    public static Map<EntityType<?>, EntityRendererProvider<?>> renderers;
    public static Map<ModelLayerLocation, LayerDefinition> layers;
    private static boolean loaded;

    public static synchronized void load(boolean client) throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL toml = cl.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        // Only the first modId in mods.toml is read, so only one mod is constructed and
        // subscribed, whereas Forge loads every mod listed in the file.
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = m.group(1);
        URI uri = toml.toURI();
        Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                classes.add(Class.forName(root.relativize(p).toString().replace(".class", "").replace('/', '.').replace('\\', '.'), false, cl));
        }
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                c.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(MOD_BUS));
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
        }
        MOD_BUS.post(new RegisterEvent());
        MOD_BUS.post(new EntityAttributeCreationEvent());
        BuildCreativeModeTabContentsEvent eggs = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
        MOD_BUS.post(eggs);
        SPAWN_EGGS.addAll(eggs.entries);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        MOD_BUS.post(setup);
        setup.work.forEach(Runnable::run);
        if (!client) return;
        EntityRenderersEvent.RegisterLayerDefinitions defs = new EntityRenderersEvent.RegisterLayerDefinitions();
        defs.registerLayerDefinition(ModelLayers.f_171167_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5f)), 64, 32));
        defs.registerLayerDefinition(ModelLayers.f_171168_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0f)), 64, 32));
        MOD_BUS.post(defs);
        layers = defs.layers;
        EntityRenderersEvent.RegisterRenderers rend = new EntityRenderersEvent.RegisterRenderers();
        MOD_BUS.post(rend);
        renderers = rend.renderers;
    }

    public static MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        new ServerLevel(server, 64);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        LootTable dungeon = new LootTable();
        dungeon.addPool(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(3))
                .m_79076_(LootItem.m_79579_(Items.of("bone")).m_79707_(10).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(4))))
                .m_79076_(LootItem.m_79579_(Items.of("string")).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.of("bread")).m_79707_(5))
                .m_79076_(LootItem.m_79579_(Items.of("saddle")).m_79707_(2)).m_79082_());
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(SIMPLE_DUNGEON, dungeon));
        server.lootTables.put(SIMPLE_DUNGEON, dungeon);
        return server;
    }
}
