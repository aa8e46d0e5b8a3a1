// Stand-in for the server API, not the real one.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /**
     * Real Bukkit returns an unmodifiable collection; this stub hands out the server's own list.
     */
    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static void broadcastMessage(String message) {
        for (Player p : getOnlinePlayers()) {
            p.sendMessage(message);
        }
    }
}
