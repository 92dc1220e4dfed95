/*
 * Gives a player with the clone permission a second copy of the stack in the main hand, free of
 * charge, and refuses an empty hand with a message.
 */
package sh99.eco.Command;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sh99.eco.Main;

/**
 * Puts a copy of the held stack, meta and all, into the inventory.
 */
public class CloneCommand implements CommandExecutor {
    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (!player.hasPermission(Main.PERMISSION_CLONE) && !player.isOp()) return false;

        // An empty main hand yields an AIR stack rather than null, hence the type test below.
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        if (Material.AIR == itemStack.getType()) {
            player.sendMessage(ChatColor.RED + "You have no item in your hand.");
            return true;
        }

        // clone keeps amount and item meta, so name and lore carry over to the copy in the next
        // free slot.
        player.getInventory().addItem(itemStack.clone());
        player.sendMessage(ChatColor.GREEN + "Your item has been cloned.");
        return true;
    }
}
