/*
 * For a player with the heal permission, checks the config, cmd.heal.enabled and the balance
 * against cmd.heal.costs, then charges through EcoManager and refills health and food. As in
 * BackCommand, nothing is charged unless every check passes.
 */
package sh99.eco.Command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sh99.eco.Main;
import sh99.eco.Manager.EcoManager;

/**
 * Restores health to the maximum and food to full for cmd.heal.costs.
 */
public class HealCommand implements CommandExecutor {
    private EcoManager ecoManager;

    public HealCommand (final EcoManager ecoManager) {
        this.ecoManager = ecoManager;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (!player.hasPermission(Main.PERMISSION_HEAL) && !player.isOp()) return false;

        FileConfiguration config = Main.getConfiguration();
        if (null == config) {
            player.sendMessage(ChatColor.DARK_RED + "Could not load configuration file.");
            return true;
        }

        if (!config.getBoolean("cmd.heal.enabled")) {
            player.sendMessage(ChatColor.RED + "This command is disabled.");
            return true;
        }

        // Example: costs of 25 from a balance of 1500 leave 1475.
        double costs = config.getDouble("cmd.heal.costs");
        if (ecoManager.get(player) < costs) {
            player.sendMessage(ChatColor.RED + "You have not enough money.");
            return true;
        }

        ecoManager.remove(player, costs);
        // Uses the player's current maximum, so 12.5 of 20 health becomes 20.
        player.setHealth(player.getMaxHealth());
        // 20 is a full food bar.
        player.setFoodLevel(20);
        player.sendMessage(ChatColor.GREEN + "You have been healed.");
        return true;
    }
}
