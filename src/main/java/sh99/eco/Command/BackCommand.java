/*
 * Lets a player with the back permission return, for a fee, to the place PlayerDeathListener
 * stored at their latest death. onCommand checks in a fixed order: the sender is a player, has the
 * permission or is op, the config is loaded, cmd.back.enabled is set, a location owned by this
 * plugin exists, and the balance covers cmd.back.costs. Only when every check passes does it
 * charge through EcoManager and then teleport.
 */
package sh99.eco.Command;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

import sh99.eco.Listener.PlayerDeathListener;
import sh99.eco.Main;
import sh99.eco.Manager.EcoManager;

/**
 * Teleports the player to where they died, as PlayerDeathListener recorded it, for cmd.back.costs.
 */
public class BackCommand implements CommandExecutor {
    /**
     * Compared by identity with each metadata value's owning plugin, so it must be the same
     * instance PlayerDeathListener was built with.
     */
    private Plugin plugin;
    private EcoManager ecoManager;

    public BackCommand (final Plugin plugin, final EcoManager ecoManager) {
        this.plugin = plugin;
        this.ecoManager = ecoManager;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        // Returning false here and on the permission check makes Bukkit print the command's usage,
        // which ServerTest expects for a plain player.
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (!player.hasPermission(Main.PERMISSION_BACK) && !player.isOp()) return false;

        FileConfiguration config = Main.getConfiguration();
        if (null == config) {
            player.sendMessage(ChatColor.DARK_RED + "Could not load configuration file.");
            return true;
        }

        if (!config.getBoolean("cmd.back.enabled")) {
            player.sendMessage(ChatColor.RED + "This command is disabled.");
            return true;
        }

        // Only the location that this plugin recorded counts.
        Location location = null;
        for (MetadataValue value : player.getMetadata(PlayerDeathListener.DEATH_LOCATION)) {
            if (plugin == value.getOwningPlugin()) location = (Location) value.value();
        }
        if (null == location) {
            player.sendMessage(ChatColor.RED + "There is no place of death to go back to.");
            return true;
        }

        double costs = config.getDouble("cmd.back.costs");
        // Example: costs of 50 against a balance of 1500 pass and leave 1450, while costs of 1600
        // are refused before anything is charged.
        if (ecoManager.get(player) < costs) {
            player.sendMessage(ChatColor.RED + "You have not enough money.");
            return true;
        }

        // Charging comes before the teleport, so the balance message reaches the player ahead of
        // the arrival message.
        ecoManager.remove(player, costs);
        player.teleport(location);
        player.sendMessage(ChatColor.GREEN + "You are back where you died.");
        return true;
    }
}
