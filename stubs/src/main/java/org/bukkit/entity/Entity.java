// Stand-in for the server API, not the real one.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
    private final String name;
    private double health;

    public Entity(String name, double health) {
        this.name = name;
        this.health = health;
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // Reaching 0 fires no death event here, unlike a real server, which kills the entity.
            health = Math.max(0, health - event.getFinalDamage());
        }
    }
}
