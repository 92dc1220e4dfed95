/*
 * Pays players from config values: a fixed sum for each block they break, and a one-time starting
 * sum with a chat notice on their first join.
 */
package sh99.eco.Listener;

import com.sun.istack.internal.NotNull;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import sh99.eco.Main;
import sh99.eco.Manager.EcoManager;

public class EarnMoneyListener implements Listener
{
    private EcoManager ecoManager;
    private FileConfiguration config;

    public EarnMoneyListener(@NotNull EcoManager ecoManager)
    {
        this.ecoManager = ecoManager;
        // The config is read once here; if it was null then, block breaks pay nothing for this
        // listener's lifetime, while onPlayerJoin fetches the config again on each join.
        this.config = Main.getConfiguration();
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEarnBreakBlock(BlockBreakEvent e)
    {
        if (null == this.config) return;
        // getDouble yields 0 for a missing key, so an absent earning.block.break pays 0 on each
        // break.
        this.ecoManager.add(e.getPlayer(), this.config.getDouble("earning.block.break"), true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        // hasPlayedBefore is false only on a first join, so the starting money is granted once per
        // player.
        if (e.getPlayer().hasPlayedBefore()) return;
        FileConfiguration config = Main.getConfiguration();
        if (null == config) return;
        e.getPlayer().sendMessage(ChatColor.GOLD + "You got " + config.getDouble("beginner.amount") + " " + config.getString("currency") + " for your start in " + config.getString("server.title") + ".");
        this.ecoManager.add(e.getPlayer(), config.getDouble("beginner.amount"));
    }
}
