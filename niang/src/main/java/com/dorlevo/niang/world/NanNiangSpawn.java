/*
 * Every 6000 server-level end ticks, this may spawn one Nan Niang near a random player in that
 * level. It runs only if m_46461_ holds, a 78% roll passes and fewer than three untamed ones exist
 * there. It tries up to ten positions and uses the first that passes the block-state check.
 */
package com.dorlevo.niang.world;

import com.dorlevo.niang.NNMod;
import com.dorlevo.niang.entity.NanNiangEntity;
import com.dorlevo.niang.init.ModEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NNMod.MOD_ID)
public class NanNiangSpawn {
    /**
     * The counter is static and shared by every server level, so each level's end tick advances
     * it. Whichever level reaches 6000 runs the spawn logic.
     */
    private static int tickCounter = 0;
    private static final int SPAWN_INTERVAL = 6000;
    private static final double SPAWN_CHANCE = 0.78;
    private static final int MAX_NATURAL_SPAWN = 3;
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.level.f_46443_) return;
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel world = (ServerLevel) event.level;
        tickCounter++;

        if (tickCounter < SPAWN_INTERVAL) return;
        // The counter resets before the later checks, so a failed check waits a whole new interval
        // instead of retrying on the next tick.
        tickCounter = 0;

        if (!world.m_46461_()) return;
        // nextDouble() lies in [0, 1), so the spawn proceeds when the roll is at most 0.78.
        if (RANDOM.nextDouble() > SPAWN_CHANCE) return;

        AABB worldBounds = new AABB(
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
        );

        // Only untamed ones count towards the natural spawn cap
        List<NanNiangEntity> existingEntities = world.m_6443_(NanNiangEntity.class, worldBounds,
                entity -> !entity.isTamed());

        if (existingEntities.size() >= MAX_NATURAL_SPAWN) return;

        List<ServerPlayer> players = world.m_8795_(player -> true);
        if (players.isEmpty()) return;

        Player targetPlayer = players.get(RANDOM.nextInt(players.size()));

        int range = 24;
        for (int attempts = 0; attempts < 10; attempts++) {
            // nextInt(48) - 24 gives an offset from -24 to 23, so a player at x = 100 yields x
            // from 76 to 123.
            int x = targetPlayer.m_20183_().m_123341_() + RANDOM.nextInt(range * 2) - range;
            int z = targetPlayer.m_20183_().m_123343_() + RANDOM.nextInt(range * 2) - range;
            int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

            BlockPos spawnPos = new BlockPos(x, y, z);

            if (spawnPos.m_123331_(targetPlayer.m_20183_()) < 9) continue;
            if (!world.m_8055_(spawnPos.m_7495_()).m_60795_()) {
                NanNiangEntity entity = ModEntities.NAN_NIANG.get().m_20615_(world);
                if (entity != null) {
                    entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                    world.m_7967_(entity);
                    NNMod.LOGGER.info("自然刷新了 Nan Niang 在 {}", spawnPos);
                }
                // The loop stops at the first position passing the check, even if m_20615_ gave
                // null, so at most one entity spawns per interval.
                break;
            }
        }
    }

}
