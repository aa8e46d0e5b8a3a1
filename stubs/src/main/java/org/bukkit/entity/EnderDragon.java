// Stand-in for the server API, not the real one.
package org.bukkit.entity;

public class EnderDragon extends Entity {
    public EnderDragon() {
        super("dragon", 200);
    }
}
