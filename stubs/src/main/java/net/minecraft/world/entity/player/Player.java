// Stand-in for Minecraft's Player: a named living entity with abilities; its UUID comes from its name, as offline play gives.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, null).m_20712_("minecraft:player");
    public final String name;
    private final Abilities abilities = new Abilities();
    protected Player(Level level, String name) { super(TYPE, level); this.name = name; uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public Abilities m_150110_() { return abilities; }
    @Override public String toString() { return name; }
}
