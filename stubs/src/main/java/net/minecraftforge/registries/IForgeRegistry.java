// Stand-in for Forge's IForgeRegistry: named entries of one kind.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    Map<ResourceLocation, V> entries();
    static <V> IForgeRegistry<V> create() { Map<ResourceLocation, V> map = new LinkedHashMap<>(); return () -> map; }
}
