/*
 * Handles `/timer` for players with the challenge.timer permission and drives a seconds counter
 * through start, pause, resume and reset. Two repeating scheduler tasks share the time field. The
 * counting task adds one each second and shows the time on every online player's action bar, while
 * the pause task shows a paused notice instead. A time of 0 marks a timer that has not been
 * started, so start, pause and reset all branch on it. Main.timerRunning mirrors whether the
 * counting task is live.
 */
package nl.calsarix.challengetimer.commands;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import nl.calsarix.challengetimer.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

	public class CommandTimer implements CommandExecutor {
	    private Main plugin;
	    private BukkitTask timer;
	    private BukkitTask pauseTimer;
	    /**
	     * Elapsed seconds, kept across pause and resume and set back to 0 only by reset.
	     */
	    private int time = 0;
	    
	    public CommandTimer(Main plugin) {
	        this.plugin = plugin;
	    }
	    
	    @Override
	    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	        if (sender instanceof Player) {
	            Player p = (Player) sender;
	            
	            if (args.length == 0) {
	                p.sendMessage(ChatColor.WHITE + "Plugin: " + ChatColor.GREEN + "ChallengeTimer");
	                p.sendMessage(ChatColor.WHITE + "Creator: " + ChatColor.GREEN + "ExampleCreator");
	                p.sendMessage(ChatColor.WHITE + "Version: " + ChatColor.GREEN + "1.2");
	                p.sendMessage(ChatColor.GRAY + "-----------------------------");
	                p.sendMessage(ChatColor.RED + "/timer start" + ChatColor.GRAY + ": Starts the timer");
	                p.sendMessage(ChatColor.RED + "/timer pause" + ChatColor.GRAY + ": Pause the timer");
	                p.sendMessage(ChatColor.RED + "/timer resume" + ChatColor.GRAY + ": Start of Resume the timer");
	                p.sendMessage(ChatColor.RED + "/timer reset" + ChatColor.GRAY + ": Reset the timer");
	            } else if (p.hasPermission("challenge.timer")) {
	                if (args[0].equalsIgnoreCase("start")) {
	                    startTimerArgument(p);
	                } else if (args[0].equalsIgnoreCase("resume")) {
	                    resumeTimerArgument(p);
	                } else if (args[0].equalsIgnoreCase("pause")) {
	                    pauseTimerArgument(p);
	                } else if (args[0].equalsIgnoreCase("reset")) {
	                    resetTimerArgument(p);
	                }
	                else {
	                    p.sendMessage(ChatColor.RED + "Argument not found!");
	                }
	            } else {
	                p.sendMessage(ChatColor.RED + "You do not have permission for this command!");
	            }
	        } else {
	            sender.sendMessage(ChatColor.RED + "You must be a player to run this command!");
	        }
	        
	        // Always true, so Bukkit never falls back to printing the command's usage text, even
	        // for unknown arguments or console senders.
	        return true;
	    }
	    
	    private void startTimerArgument(Player p) {
	        // A paused timer still has time above 0, so start refuses it and resume is the way to
	        // continue.
	        if (time == 0) {
	            startTimer();
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The timer has been " + ChatColor.GREEN + "started" + ChatColor.GRAY + ".");
	        } else {
	            p.sendMessage(ChatColor.RED + "The timer has already been started!");
	        }
	    }
	    
	    private void resumeTimerArgument(Player p) {
	        // Resume also works when time is 0 or the timer is already counting, since startTimer
	        // replaces any existing counting task.
	        startTimer();
	        stopPauseTimer();
	        // The new task has not ticked yet, so time still holds its value from before the
	        // resume.
	        if (time == 0) {
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The timer has been " + ChatColor.GREEN + "started" + ChatColor.GRAY + ".");
	        } else {
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The timer has been " + ChatColor.GREEN + "resumed" + ChatColor.GRAY + ".");
	        }
	    }
	    
	    private void pauseTimerArgument(Player p) {
	        if (time != 0) {
	            // stopTimer clears timerRunning, so players are shielded from damage for as long
	            // as the timer is paused.
	            stopTimer();
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The timer has been " + ChatColor.RED + "paused" + ChatColor.GRAY + ".");
	            startPauseTimer();
	        } else {
	            p.sendMessage(ChatColor.RED + "The timer has not been started.");
	        }
	    }
	    
	    public void resetTimerArgument(Player p) {
	        if (time != 0) {
	            stopTimer();
	            // The final time is reported before time is zeroed, because getTimeString formats
	            // whatever value it is passed.
	            Bukkit.broadcastMessage(ChatColor.GRAY + "Previous time was: " + ChatColor.GREEN + getTimeString(time) + ChatColor.GRAY + ".");
	            time = 0;
	            // A reset from the paused state must also end the pause task, or its notice would
	            // keep filling the action bar.
	            stopPauseTimer();
	            Bukkit.broadcastMessage(ChatColor.GRAY + "The timer has been " + ChatColor.GOLD + "resetted" + ChatColor.GRAY + ".");
	        } else {
	            p.sendMessage(ChatColor.RED + "The timer is already at 0.");
	        }
	    }
	    
	    private void startTimer() {
	        // Never keep more than one counting task alive
	        if (timer != null) {
	            timer.cancel();
	        }
	        // A period of 20 ticks is one second at the normal 20 ticks per second, so time counts
	        // seconds; with zero delay the first run comes on the next tick.
	        timer = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
	           time++;
	           for (Player p:Bukkit.getOnlinePlayers()) {
	               p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GRAY + "Time: " + ChatColor.GREEN + getTimeString(time)));
	           }
	        }, 0L, 20L);
	        Main.timerRunning = true;
	    }
	    
	    private void stopTimer() {
	        Main.timerRunning = false;
	        // Needs a counting task to exist; callers reach here only when time is non-zero, which
	        // only that task makes true.
	        timer.cancel();
	    }
	    
	    private void startPauseTimer() {
	        // Never keep more than one pause task alive, or a second pause outlives resume and reset
	        stopPauseTimer();
	        pauseTimer = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
	            for (Player p:Bukkit.getOnlinePlayers()) {
	                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GOLD + "Timer paused."));
	            }
	        }, 0L, 20L);
	    }
	    
	    private void stopPauseTimer() {
	        if (pauseTimer != null) {
	            pauseTimer.cancel();
	            // Nulling the field lets later calls see that no pause task is alive.
	            pauseTimer = null;
	        }
	    }
	    
	    private String getTimeString(int time) {
	        // Example: 3725 gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 5 seconds, so
	        // 01:02:05; hours are not wrapped, so 360000 shows as 100:00:00.
	        int hours = time / 3600;
	        int minutes = (time % 3600) / 60;
	        int seconds = time % 60;
	        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	    }

}
