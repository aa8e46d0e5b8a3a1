// Stand-in for the server API, not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    /** A delay of 0 runs the task first on the next tick, then every period ticks. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(task, tick + Math.max(delay, 1), period);
        tasks.add(t);
        return t;
    }

    public void tick() {
        tick++;
        tasks.removeIf(t -> t.cancelled);
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (!t.cancelled && t.nextTick == tick) {
                t.nextTick += t.period;
                t.task.run();
            }
        }
    }
}
