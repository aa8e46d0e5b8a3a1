// Stand-in for the server API, not the real one.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final boolean op;

    public Player(String name, boolean op) {
        super(name, 20);
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    // Operators hold each permission that plugin.yml does not declare.
    public boolean hasPermission(String permission) {
        return op;
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(ChatMessageType type, BaseComponent component) {
        System.out.println("[" + getName() + " " + type + "] " + component.toPlainText());
    }
}
