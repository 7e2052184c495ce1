// Stand-in for Minecraft's EntityDataAccessor: the key of one synced value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    public final int id;
    public final EntityDataSerializer<T> serializer;
    EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; this.serializer = serializer; }
}
