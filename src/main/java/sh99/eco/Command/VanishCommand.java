/*
 * Toggles invisibility for a permitted player. With no arguments an existing invisibility effect
 * is removed; in any other case a long invisibility effect with no particles is applied and the
 * player is told.
 */
package sh99.eco.Command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import sh99.eco.Main;

public class VanishCommand implements CommandExecutor {
    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (!player.hasPermission(Main.PERMISSION_VANISH) && !player.isOp()) return false;

        // Any argument forces the add path even when the player is already invisible, so the
        // command turns invisibility off only when it is called with no arguments.
        if (args.length <= 0 && player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
            player.removePotionEffect(PotionEffectType.INVISIBILITY);
            player.sendMessage(ChatColor.YELLOW + "You are no longer invisible.");
            return true;
        }

        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 100000, false, false));
        player.sendMessage(ChatColor.GREEN + "You are invisible now.");
        return true;
    }
}
