/*
 * Handles /item with a subcommand in the first argument. info prints the held stack's material,
 * amount, display name, custom model data, lore and each enchantment. send takes the held stack
 * out of the sender's hand and adds it to an online player's inventory. Each subcommand has its
 * own permission, and tab completion offers only the subcommands the player may use. A missing or
 * unknown subcommand returns false, so Bukkit shows the usage.
 */
package sh99.eco.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.eco.Main;

/**
 * "info" tells what the held stack is; "send <player>" hands it to that online player.
 */
public class ItemCommand implements CommandExecutor, TabCompleter {
    /**
     * Used both as switch labels and as completion entries, so renaming one changes what the
     * player types as well.
     */
    public static final String INFO = "info";
    public static final String SEND = "send";

    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        // With no subcommand the method returns false and Bukkit shows the usage.
        if (args.length <= 0) return false;

        // Read once before the switch; send hands this very stack object to the receiver.
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        switch (args[0]) {
            case INFO:
                // Permission is checked inside each case, so a player allowed only send is refused
                // info.
                if (!player.hasPermission(Main.PERMISSION_ITEM_INFO) && !player.isOp()) return false;
                if (Material.AIR == itemStack.getType()) {
                    player.sendMessage(ChatColor.RED + "You have no item in your hand.");
                    return true;
                }

                // A value the meta lacks prints as nothing after its label, as in the 'Custom
                // model data: ' line ItemTest expects.
                ItemMeta itemMeta = itemStack.getItemMeta();
                player.sendMessage(ChatColor.GOLD + "Material: " + itemStack.getType().name());
                player.sendMessage(ChatColor.GOLD + "Amount: " + itemStack.getAmount());
                player.sendMessage(ChatColor.GOLD + "Name: " + (itemMeta.hasDisplayName() ? itemMeta.getDisplayName() : ""));
                player.sendMessage(ChatColor.GOLD + "Custom model data: " + (itemMeta.hasCustomModelData() ? itemMeta.getCustomModelData() : ""));
                // All lore lines are joined with ', ' into one message.
                player.sendMessage(ChatColor.GOLD + "Lore: " + (null != itemMeta.getLore() ? String.join(", ", itemMeta.getLore()) : ""));
                for (Map.Entry<Enchantment, Integer> enchantment : itemStack.getEnchantments().entrySet()) {
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "Enchantment: " + enchantment.getKey().getName() + ":" + enchantment.getValue());
                }
                return true;

            case SEND:
                if (!player.hasPermission(Main.PERMISSION_ITEM_SEND) && !player.isOp()) return false;
                if (args.length <= 1) {
                    player.sendMessage(ChatColor.RED + "This command needs at least 2 parameter to be performed.");
                    return true;
                }

                // Looks up an online player by name and gives null when none matches.
                Player receiver = Bukkit.getPlayer(args[1]);
                if (null == receiver) {
                    player.sendMessage(ChatColor.RED + "The player " + args[1] + " is not online.");
                    return true;
                }
                // Both the receiver check and the hand check run before the hand is cleared, so a
                // refused send leaves the stack where it was.
                if (Material.AIR == itemStack.getType()) {
                    player.sendMessage(ChatColor.RED + "You have no item in your hand.");
                    return true;
                }

                // The hand is emptied first, and then the same stack object goes to the receiver.
                player.getInventory().setItemInMainHand(null);
                receiver.getInventory().addItem(itemStack);
                player.sendMessage(ChatColor.GREEN + "Your item has been sent to " + receiver.getName() + ".");
                receiver.sendMessage(ChatColor.GREEN + player.getName() + " has sent you an item.");
                return true;
        }
        return false;
    }

    @Override
    public List<String> onTabComplete (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return null;
        Player player = (Player) sender;

        List<String> list = new ArrayList<>();
        // Only the first argument is completed; later positions get an empty list.
        if (args.length <= 1) {
            if (player.isOp() || player.hasPermission(Main.PERMISSION_ITEM_INFO)) list.add(INFO);
            if (player.isOp() || player.hasPermission(Main.PERMISSION_ITEM_SEND)) list.add(SEND);
        }
        return list;
    }
}
