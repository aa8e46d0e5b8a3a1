/*
 * Sets up the plugin: `/timer` goes to one CommandTimer, and this class listens for damage.
 * Players take no damage unless the shared timerRunning flag is set. A lethal hit on the Ender
 * Dragon announces the kill and resets the timer.
 */
package nl.calsarix.challengetimer;

import nl.calsarix.challengetimer.commands.CommandTimer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

	public class Main extends JavaPlugin implements Listener {
	    /**
	     * Written only by CommandTimer when its counting task starts or stops, and read here to
	     * decide whether players may be hurt.
	     */
	    public static boolean timerRunning = false;
	    private CommandTimer ct;
	    
	    @Override
	    public void onEnable() {
	        System.out.println("[ChallengeTimer] Plugin enabled!");
	        ct = new CommandTimer(this);
	        getCommand("timer").setExecutor(ct);
	        Bukkit.getPluginManager().registerEvents(this, this);
	    }
	    
	    @Override
	    public void onDisable() {
	        System.out.println("[ChallengeTimer] Plugin disabled!");
	    }
	    
	    @EventHandler
	    public void onEntityDamage(EntityDamageEvent e) {
	        if (e.getEntity() instanceof Player) {
	            if (!timerRunning) {
	                e.setCancelled(true);
	            }
	        }
	        // Only react to the damage that actually kills the dragon
	        if (e.getEntity() instanceof EnderDragon && ((EnderDragon) e.getEntity()).getHealth() - e.getFinalDamage() <= 0) {
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The " + ChatColor.GREEN + "Ender Dragon" + ChatColor.GRAY + " has been killed!");
	            // Reset uses the Player only to send its "already at 0" notice, so the first
	            // online player is passed.
	            Player p = (Player) this.getServer().getOnlinePlayers().toArray()[0];
	            ct.resetTimerArgument(p);
	        }
	    }
	}
