/*
 * Turns item stacks and shop entries into ShopItem records, hands them to a ShopHandler for
 * storage, and tells the player in chat whether it worked. add builds a record from the stack's
 * material, amount, enchantments and item meta. reduceAmount rebuilds a small record from lore
 * lines on a displayed shop item, and remove and getAll pass straight through to the handler. Any
 * SQLException from the handler is caught and its stack trace printed, then turned into a false
 * return or, for getAll, an empty list.
 */
package sh99.eco.Manager;

import com.sun.istack.internal.NotNull;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.eco.Entity.ShopItem;
import sh99.eco.Handler.ShopHandler;

public class ShopManager {
    /**
     * Every storage call goes through this handler; it is set once, in the constructor.
     */
    private ShopHandler shopHandler;

    public ShopManager(@NotNull ShopHandler shopHandler) {
        this.shopHandler = shopHandler;
    }

    /**
     * The listing name falls back to the material's enum name and is replaced by the display name
     * when the meta has one; custom model data stays 0 when absent.
     */
    public boolean add(@NotNull ItemStack itemStack, @NotNull double price, @NotNull Player player) {
        Map<Enchantment, Integer> enchantments = itemStack.getEnchantments();
        int customModelData = 0;
        ItemMeta itemMeta = itemStack.getItemMeta();
        String customItemUuId = null;
        String name = itemStack.getType().name();
        if(null != itemMeta) {
            if(itemMeta.hasDisplayName()) {
                name = itemMeta.getDisplayName();
            }
            if(itemMeta.hasCustomModelData()) {
                customModelData = itemMeta.getCustomModelData();
            }
            // Only the first lore line is used, and it is taken as the custom item id; with no
            // lore the id stays null.
            if(null != itemMeta.getLore() && itemMeta.getLore().size() > 0) {
                String possibleUuid = itemMeta.getLore().get(0);
                if(null != possibleUuid) {
                    customItemUuId = possibleUuid;
                }
            }
        }
        // Id 0 is passed, along with the calling player and the stack's full amount, so the whole
        // stack is listed.
        ShopItem shopItem = new ShopItem(0, name, itemStack.getType(), price, null, player, itemStack.getAmount(), enchantments, customModelData, customItemUuId);
        try {
            this.shopHandler.add(shopItem);
            player.sendMessage(ChatColor.GREEN + "Your Item has been added to the shop.");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while adding your item to the shop.");
            return false;
        }
    }

    public boolean reduceAmount(@NotNull ItemStack itemStack, @NotNull Player player) {
        ShopItem shopItem = new ShopItem(Integer.parseInt(itemStack.getItemMeta().getLore().get(6)), "name", Material.AIR, 0.0, null, null, Integer.parseInt(itemStack.getItemMeta().getLore().get(1).replace(ChatColor.GRAY + "Stock: ", "")) -1, null, 0, null);
        try {
            this.shopHandler.updateAmount(shopItem);
            player.sendMessage(ChatColor.GREEN + "Your Item has been added to the shop.");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while adding your item to the shop.");
            return false;
        }
    }

    /**
     * Only the handler's result decides the message and the return value.
     */
    public boolean remove(@NotNull Player player, @NotNull ShopItem shopItem) {
        try {
            this.shopHandler.remove(shopItem);
            player.sendMessage(ChatColor.GREEN + "Your Item has been removed from the shop.");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while remove your item from the shop.");
            return false;
        }
    }

    /**
     * If loading fails, the empty list made here is returned, so callers never receive null.
     */
    public List<ShopItem> getAll() {
        List<ShopItem> list = new ArrayList<>();

        try {
            list = shopHandler.loadAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }
}
