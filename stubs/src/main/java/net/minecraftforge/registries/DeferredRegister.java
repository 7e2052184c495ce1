// Stand-in for Forge's DeferredRegister: entries a mod declares, created and registered when the mod bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(obj, sup);
        return obj;
    }
    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // Unlike Forge, which registers only when the event names this register's registry, this
        // stub registers every entry on each RegisterEvent posted.
        bus.addListener((RegisterEvent e) -> entries.forEach((obj, sup) -> {
            T value = sup.get();
            if (value instanceof Item item) item.id = obj.id;
            ((RegistryObject<T>) obj).value = value;
            registry.entries().put(obj.id, value);
        }));
    }
}
