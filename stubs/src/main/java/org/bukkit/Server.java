// Stand-in for a server, not the real one: loads the plug-in from plugin.yml and runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, Entity> entities = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        server.entities.put("dragon", new EnderDragon());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.run(line);
        }
        plugin.onDisable();
    }

    private void run(String line) {
        String[] w = line.trim().split(" +");
        int at = w[0].startsWith("/") ? 0 : 1;
        Object sender = at == 0 ? (CommandSender) System.out::println : entities.get(w[0]);
        Command command = w.length > at && w[at].startsWith("/") ? commands.get(w[at].substring(1)) : null;
        if (line.matches("join \\S+( op)?")) {
            Player player = new Player(w[1], w.length > 2);
            players.add(player);
            entities.put(w[1], player);
        } else if (line.matches("wait \\d+")) {
            // Ticks run only on wait lines here, whereas a real server ticks about twenty times a
            // second on its own.
            for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                scheduler.tick();
            }
        } else if (line.matches("damage \\S+ \\d+(\\.\\d+)?") && entities.containsKey(w[1])) {
            Entity entity = entities.get(w[1]);
            entity.damage(Double.parseDouble(w[2]));
            System.out.println(w[1] + " health: " + entity.getHealth());
        } else if (command != null && sender instanceof CommandSender) {
            // The returned boolean is ignored here; real Bukkit sends the command's usage text
            // when onCommand returns false.
            command.getExecutor().onCommand((CommandSender) sender, command, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
        } else {
            System.out.println("Unknown line: " + line);
        }
    }
}
