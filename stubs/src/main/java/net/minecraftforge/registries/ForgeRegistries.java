// Stand-in for Forge's ForgeRegistries: the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create();
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create();
}
