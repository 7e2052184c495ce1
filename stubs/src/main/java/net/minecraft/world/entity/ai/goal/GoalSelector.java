// Stand-in for Minecraft's GoalSelector: each tick, by priority, stops goals that can't continue, starts those that can be used and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Object[]> goals = new ArrayList<>();
    public final Set<Goal> running = new HashSet<>();
    public void m_25352_(int priority, Goal goal) { goals.add(new Object[]{priority, goal}); goals.sort(Comparator.comparingInt(g -> (Integer) g[0])); }
    public void tick() {
        for (Object[] g : goals) {
            Goal goal = (Goal) g[1];
            if (running.contains(goal) && !goal.m_8045_()) { goal.m_8041_(); running.remove(goal); }
            else if (!running.contains(goal) && goal.m_8036_()) { goal.m_8056_(); running.add(goal); }
            if (running.contains(goal)) goal.m_8037_();
        }
    }
}
