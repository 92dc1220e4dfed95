/*
 * Routes /shop. With sell as the first argument it lists the held stack at the given price through
 * ShopManager.add and empties the hand when that succeeds. Otherwise it builds a new ShopGui over
 * the same ShopManager, moves it to the page given in the first argument, if any, and opens its
 * inventory. Each branch needs its own permission.
 */
package sh99.eco.Command;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sh99.eco.Gui.ShopGui;
import sh99.eco.Main;
import sh99.eco.Manager.ShopManager;

/**
 * "/shop [page]" opens the shop view; "/shop sell <price>" lists the held stack.
 */
public class ShopCommand implements CommandExecutor {
    public static final String SELL = "sell";

    private ShopManager shopManager;

    public ShopCommand (final ShopManager shopManager) {
        this.shopManager = shopManager;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        // sell is matched case-sensitively, and any other first argument falls through to be read
        // as a page number.
        if (args.length > 0 && SELL.equals(args[0])) {
            if (!player.hasPermission(Main.PERMISSION_SHOP_SELL) && !player.isOp()) return false;
            if (args.length <= 1) {
                player.sendMessage(ChatColor.RED + "This command needs at least 2 parameter to be performed.");
                return true;
            }

            ItemStack itemStack = player.getInventory().getItemInMainHand();
            if (Material.AIR == itemStack.getType()) {
                player.sendMessage(ChatColor.RED + "You have no item in your hand.");
                return true;
            }

            // A non-numeric price makes parseDouble throw NumberFormatException. Once listed, the
            // stack leaves the hand.
            if (shopManager.add(itemStack, Double.parseDouble(args[1]), player)) {
                // The hand is cleared only when add reports success, so a refused listing keeps
                // the stack in hand.
                player.getInventory().setItemInMainHand(null);
            }
            return true;
        }

        if (!player.hasPermission(Main.PERMISSION_SHOP_OPEN) && !player.isOp()) return false;

        // A new view is built on each call, so no page is remembered between commands.
        ShopGui shopGui = new ShopGui(shopManager);
        // Without an argument the view opens as ShopGui builds it, and updateMarketPlace is not
        // called.
        if (args.length > 0) shopGui.updateMarketPlace(Integer.parseInt(args[0]));
        player.openInventory(shopGui.getInventory());
        return true;
    }
}
