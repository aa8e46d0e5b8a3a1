/*
 * Runs the plug-in end to end: each test feeds a script of lines to Server.main through System.in,
 * captures all that is printed, and checks it for expected pieces. Server.run reads each line as a
 * join, wait, damage or command. A wait advances the scheduler one tick at a time, so the times
 * checked come from ticks, not real seconds. Main.timerRunning is static and shared by every test,
 * so run clears it before each script.
 */
package nl.calsarix.challengetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

/** Each job typed into the stand-in server, which loads the plug-in from plugin.yml. */
public class MainTest {
    private static final String START = "join Al op\njoin Bob\nAl /timer start\n";

    /** Runs the lines; what the server prints, colour codes left out, must hold each part. */
    private static String run(String lines, String... parts) throws Exception {
        Main.timerRunning = false;
        // System.out is put back in the finally block, so a failing script does not leave later
        // tests printing into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            Server.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Removes each section sign and the character after it, so a prefix such as the one
        // ChatColor.GOLD writes drops out before matching.
        String printed = bytes.toString("UTF-8").replaceAll("\u00a7.", "");
        for (String part : parts) {
            // The whole output is the failure message, so a miss shows everything that was
            // printed.
            assertTrue(printed, printed.contains(part));
        }
        return printed;
    }

    @Test
    public void loadsAndStops() throws Exception {
        // The stop line ends the loop, so wait 1 is never read and only the enable and disable
        // lines are printed.
        assertEquals("[ChallengeTimer] Plugin enabled!\n[ChallengeTimer] Plugin disabled!\n", run("stop\nwait 1\n"));
    }

    @Test
    public void helpForAnyPlayer() throws Exception {
        // Nine pieces means the text [Bob] appears eight times in the output.
        assertEquals(9, run("join Bob\nBob /timer\n", "[Bob] Plugin: ChallengeTimer\n").split("\\[Bob\\]").length);
    }

    @Test
    public void startShowsTimeEachSecond() throws Exception {
        run(START + "wait 21\nAl /timer start\n", "[Bob] The timer has been started.\n",
                "[Bob ACTION_BAR] Time: 00:00:01\n[Al ACTION_BAR] Time: 00:00:02\n[Bob ACTION_BAR] Time: 00:00:02\n[Al] The timer has already");
    }

    @Test
    public void pauseAndResumeKeepTheCount() throws Exception {
        String out = run(START + "wait 1\nAl /timer pause\nwait 40\nAl /timer pause\nAl /timer resume\nwait 20\n",
                "[Bob] The timer has been paused.\n[Al ACTION_BAR] Timer paused.\n",
                "[Bob] The timer has been resumed.\n[Al ACTION_BAR] Time: 00:00:02\n[Bob ACTION_BAR] Time: 00:00:02\n[Challenge");
        // Five pieces means Timer paused appears four times.
        assertEquals(5, out.split("Timer paused").length);
    }

    @Test
    public void resetTellsThePreviousTime() throws Exception {
        run(START + "wait 41\nAl /timer reset\nAl /timer reset\nAl /timer resume\n",
                "[Bob] Previous time was: 00:00:03.\n[Al] The timer has been resetted.\n",
                "[Al] The timer is already at 0.\n[Al] The timer has been started.\n");
    }

    @Test
    public void refusalsAtZeroAndWithoutPermission() throws Exception {
        // The last line has no player name, so the console sender runs it and gets the player-only
        // refusal.
        assertFalse(run("join Al op\njoin Bob\nAl /timer pause\nBob /timer start\nAl /timer stop\n/timer start\n",
                "[Al] The timer has not been started.\n[Bob] You do not have permission for this command!\n"
                + "[Al] Argument not found!\nYou must be a player to run this command!\n").contains("has been started"));
    }

    @Test
    public void playersTakeDamageOnlyWhileTheTimerRuns() throws Exception {
        // Al stays at 20 until the timer starts, and stays at 16 after the pause, while the dragon
        // loses health whether or not the timer runs.
        run("join Al op\ndamage Al 4\ndamage dragon 4\nAl /timer start\ndamage Al 4\nwait 1\nAl /timer pause\ndamage Al 4\n",
                "Al health: 20.0\ndragon health: 196.0\n", "started.\nAl health: 16.0\n", "paused.\nAl health: 16.0\n");
    }

    @Test
    public void killingTheDragonResetsTheTimer() throws Exception {
        // 199 damage takes the dragon from 200 to 1, and the next point takes it to 0, which
        // triggers the kill message and the reset.
        run(START + "wait 21\ndamage dragon 199\ndamage dragon 1\nAl /timer start\n",
                "dragon health: 1.0\n[Al] The Ender Dragon has been killed!\n[Bob] The Ender Dragon has been killed!\n"
                + "[Al] Previous time was: 00:00:02.\n", "resetted.\ndragon health: 0.0\n[Al] The timer has been started.\n");
    }
}
