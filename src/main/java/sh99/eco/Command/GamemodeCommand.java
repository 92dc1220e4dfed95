/*
 * Switches the calling player's game mode from a numeric first argument, with each level gated by
 * its own permission or by operator status, and offers level suggestions to operators during tab
 * completion. Levels 0 to 3 select survival, creative, adventure and spectator and strip
 * invisibility, while level 4 is creative plus a hidden invisibility effect.
 */
package sh99.eco.Command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import sh99.eco.Main;

public class GamemodeCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        // Returning false here and below makes the server print the command's usage text instead
        // of acting, so non-players such as the console are always refused.
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (args.length <= 0) return false;

        // A non-numeric argument makes parseInt throw NumberFormatException out of onCommand, and
        // numbers outside 0 to 4 match no case and return true with nothing changed.
        int level = Integer.parseInt(args[0]);
        switch (level) {
            case 0:
                if (!player.hasPermission(Main.PERMISSION_GM_0) && !player.isOp()) return false;
                player.setGameMode(GameMode.SURVIVAL);
                // Clearing invisibility undoes the effect that a level-4 switch or the vanish
                // command may have left on the player.
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                break;
            case 1:
                if (!player.hasPermission(Main.PERMISSION_GM_1) && !player.isOp()) return false;
                player.setGameMode(GameMode.CREATIVE);
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                break;
            case 2:
                if (!player.hasPermission(Main.PERMISSION_GM_2) && !player.isOp()) return false;
                player.setGameMode(GameMode.ADVENTURE);
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                break;
            case 3:
                if (!player.hasPermission(Main.PERMISSION_GM_3) && !player.isOp()) return false;
                player.setGameMode(GameMode.SPECTATOR);
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                break;
            case 4:
                if (!player.hasPermission(Main.PERMISSION_GM_4) && !player.isOp()) return false;
                player.setGameMode(GameMode.CREATIVE);
                // The effect lasts 10000 ticks, which is 500 seconds at 20 ticks per second, and
                // both the ambient and particle flags are false.
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 10000, false, false));
        }
        return true;
    }

    @Override
    public List<String> onTabComplete (CommandSender sender, Command command, String label, String[] args) {
        // Returning null lets the server fall back to its default completion for non-players.
        if (!(sender instanceof Player)) return null;
        Player player = (Player) sender;

        List<String> list = new ArrayList<>();
        // Only operators get suggestions, and only while typing the first argument; everyone else
        // gets an empty list, which shows no suggestions at all.
        if (args.length <= 1 && player.isOp()) {
            list.add("1");
            list.add("2");
            list.add("3");
            list.add("4");
        }
        return list;
    }
}
