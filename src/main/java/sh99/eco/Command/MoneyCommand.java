/*
 * Handles the money command for players. With no argument it shows the caller's balance in the
 * configured currency, and with add or remove it changes the caller's own balance through the
 * EcoManager passed in. Command handling loads the configuration first and stops with a message if
 * it is missing. Tab completion lists only the actions the caller is allowed to use.
 */
package sh99.eco.Command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sh99.eco.Main;
import sh99.eco.Manager.EcoManager;

public class MoneyCommand implements CommandExecutor, TabCompleter {
    /**
     * These action words are matched against the first argument by the switch and offered by tab
     * completion, and the match is case-sensitive because a String switch uses equals.
     */
    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String SET = "set";
    public static final String SEND = "send";

    /**
     * Main builds two MoneyCommand instances around the same manager, one as executor and one as
     * tab completer, so the manager is the only state they share.
     */
    private EcoManager ecoManager;

    public MoneyCommand (final EcoManager ecoManager) {
        this.ecoManager = ecoManager;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        FileConfiguration config = Main.getConfiguration();
        if (null == config) {
            player.sendMessage(ChatColor.DARK_RED + "Could not load configuration file.");
            // Returning true after the message keeps the server from also printing the usage text.
            return true;
        }

        if (args.length <= 0) {
            // Unlike the add and remove branches, a missing permission here returns false, so the
            // player sees usage text rather than a message.
            if (!player.hasPermission(Main.PERMISSION_ECO_SHOW_MONEY) && !player.isOp()) return false;

            // Rounds the balance to two decimals for display: 12.3456 becomes 1234.56, rounds to
            // 1235 and prints as 12.35.
            player.sendMessage(ChatColor.GOLD + "" + Math.round(ecoManager.get(player) * 100.0) / 100d + " " + ChatColor.DARK_GREEN + config.getString("currency"));
            return true;
        }

        String action = args[0];
        switch (action) {
            case ADD:
                if (!player.hasPermission(Main.PERMISSION_ECO_ADD_MONEY) && !player.isOp()) {
                    player.sendMessage(ChatColor.RED + "You are not able to perform this command.");
                    return true;
                }

                // args[1] holds the amount, and without it the player is told and the balance
                // stays as it is.
                if (args.length <= 1) {
                    player.sendMessage(ChatColor.RED + "This command needs at least 2 parameter to be performed.");
                    return true;
                }

                // The amount applies only to the caller, and a non-numeric value makes parseDouble
                // throw NumberFormatException before the manager is reached.
                ecoManager.add(player, Double.parseDouble(args[1]));
                break;

            case REMOVE:
                if (!player.hasPermission(Main.PERMISSION_ECO_REMOVE_MONEY) && !player.isOp()) {
                    player.sendMessage(ChatColor.RED + "You are not able to perform this command.");
                    return true;
                }

                if (args.length <= 1) {
                    player.sendMessage(ChatColor.RED + "This command needs at least 2 parameter to be performed.");
                    return true;
                }

                // Same input rules as add: the caller's own balance, with an amount from args[1]
                // that must parse as a double.
                ecoManager.remove(player, Double.parseDouble(args[1]));
                break;
            case SET:
                if (!player.isOp()) {
                    player.sendMessage(ChatColor.RED + "You are not able to perform this command.");
                    return true;
                }
                break;

            case SEND:
                break;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return null;
        Player player = (Player) sender;

        List<String> list = new ArrayList<>();
        // Suggestions are offered only for the first argument, each to whoever may use that action.
        if (args.length <= 1) {
            if (player.isOp() || player.hasPermission(Main.PERMISSION_ECO_ADD_MONEY)) list.add(ADD);
            if (player.isOp() || player.hasPermission(Main.PERMISSION_ECO_REMOVE_MONEY)) list.add(REMOVE);
        }
        return list;
    }
}
