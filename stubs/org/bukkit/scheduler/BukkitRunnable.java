// Stand-in for Bukkit's BukkitRunnable: the server's scheduler runs it by tick count.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs after delay ticks, then every period ticks, off the console's thread. */
    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }
}
