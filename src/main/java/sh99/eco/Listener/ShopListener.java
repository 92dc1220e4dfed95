/*
 * Turns clicks in the shop chest into purchases and blocks every other change to it. A click is
 * decoded with ShopGui.fromItem, but only its listing UUID is used: the price, stock, seller and
 * item come from the current listing in ShopManager. After the listing is removed or its stock is
 * reduced, the seller is credited, the buyer is charged and given one item, and a rebuilt first
 * page is shown.
 */
package sh99.eco.Listener;

import com.sun.istack.internal.NotNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import sh99.catchable_entity.Item.Catchables;
import sh99.devilfruits.Item.Fruit.Fruits;
import sh99.eco.Entity.ShopItem;
import sh99.eco.Gui.ShopGui;
import sh99.eco.InventoryHolder.ShopHolder;
import sh99.eco.Main;
import sh99.eco.Manager.EcoManager;
import sh99.eco.Manager.ShopManager;
import sh99.eco.Player.Seller;
import sh99.shootable.Item.Ammo.Bullets;
import sh99.shootable.Item.Guns;

public class ShopListener implements Listener
{

    private ShopManager shopManager;
    private EcoManager ecoManager;

    public ShopListener(@NotNull ShopManager shopManager, @NotNull EcoManager ecoManager)
    {
        this.shopManager = shopManager;
        this.ecoManager = ecoManager;
    }

    @EventHandler (priority = EventPriority.NORMAL)
    public void onShopDrag(InventoryDragEvent e)
    {
        // Drags in any shop-held inventory are cancelled, so display stacks cannot be placed or
        // split by dragging.
        InventoryHolder inventoryHolder = e.getInventory().getHolder();
        if (null == inventoryHolder) return;

        if (!(inventoryHolder instanceof ShopHolder)) return;
        e.setCancelled(true);
    }

    @EventHandler (priority = EventPriority.NORMAL)
    public void onShopBuy(InventoryClickEvent e)
    {
        if (null == e.getClickedInventory()) return;
        InventoryHolder inventoryHolder = e.getClickedInventory().getHolder();
        if (null == inventoryHolder) return;

        if (!(inventoryHolder instanceof ShopHolder)) return;

        // A number key would swap the display stack into the hotbar, so it is cancelled too.
        if (e.getClick().equals(ClickType.NUMBER_KEY)) {
            e.setCancelled(true);
            return;
        }

        if (!(e.getWhoClicked() instanceof Player)) return;
        Player player = (Player) e.getWhoClicked();


        // A player who has neither the buy permission nor op has the click cancelled and the chest
        // closed.
        if (!player.hasPermission(Main.PERMISSION_SHOP_BUY) && !player.isOp()) {
            e.setCancelled(true);
            player.closeInventory();
            player.updateInventory();
            return;
        }

        // Cancelled before the slot is read, so nothing can be put on an empty slot and the display
        // stack stays in the GUI even if the purchase stops early.
        e.setCancelled(true);
        ItemStack clickedItem = e.getCurrentItem();
        if (null == clickedItem || Material.AIR == clickedItem.getType()) return;

        // fromItem returns null for a stack that carries no listing lore.
        ShopItem displayedItem = ShopGui.fromItem(clickedItem);
        if (null == displayedItem) return;

        // The shown stack may be stale, so the live listing is looked up by UUID and all further
        // values come from it.
        ShopItem shopItem = this.findListedItem(displayedItem.getUuid());
        if (null == shopItem) return;

        // The balance is checked against the live price; a buyer who is short is told, and nothing
        // changes.
        double money = this.ecoManager.get(player);
        if(money < shopItem.getPrice()) {
            player.sendMessage(
                    ChatColor.RED + "You have not enought money."
            );
            return;
        }

        // The last unit removes the whole listing; otherwise reduceAmount lowers the stock using
        // the clicked stack. Either call returning false ends the purchase before any money moves.
        if (shopItem.getAmount() <= 1) {
            if (!this.shopManager.remove(player, shopItem)) return;
        } else {
            if (!this.shopManager.reduceAmount(clickedItem, player)) return;
        }

        // Seller wraps the listing owner's name and UUID as a Player so ecoManager can credit an
        // owner who may be offline.
        Player seller = new Seller(shopItem.getPlayer().getName(), shopItem.getPlayer().getUniqueId());
        ItemStack itemStack = new ItemStack (shopItem.getMaterial(), 1);

        // The empty shop-held chest replaces the view while the item is built and money moves, so
        // the buyer stays under the shop's click and drag guards.
        player.openInventory(
                ShopGui.getEmptyInventory()
        );

        // Enchantments go on at their stored levels, which addUnsafeEnchantment accepts even above
        // normal limits.
        if (null != shopItem.getEnchantments()) {
            for (Enchantment enchantment : shopItem.getEnchantments().keySet()) {
                // will not check if enchantment level is possible
                itemStack.addUnsafeEnchantment(
                        enchantment,
                        shopItem.getEnchantments().get(enchantment)
                );
            }
        }

        // check custom items
        if (null != Bukkit.getPluginManager().getPlugin("Devilfruits")) {
            // When the custom item key equals a constant name in any of the four enums, the stack
            // is replaced by that plugin's own item, which drops the material and enchantments set
            // above. The loops do not stop at a match, so a later match wins.
            for(Guns gun : Guns.values()) {
                if (gun.toString().equals(shopItem.getCustomItemUuId())) {
                    itemStack = gun.getShootable().create();
                }
            }

            for(Fruits fruit : Fruits.values()) {
                if (fruit.toString().equals(shopItem.getCustomItemUuId())) {
                    itemStack = fruit.getFruit().create();
                }
            }

            for(Bullets bullet : Bullets.values()) {
                if (bullet.toString().equals(shopItem.getCustomItemUuId())) {
                    itemStack = bullet.getBullet().create();
                }
            }

            for (Catchables catchable : Catchables.values()) {
                if (catchable.toString().equals(shopItem.getCustomItemUuId())) {
                    itemStack = catchable.getCatchable().create();
                }
            }
        }

        // The seller is credited, then the buyer is debited, both by the listing price.
        this.ecoManager.add(seller, shopItem.getPrice());

        this.ecoManager.remove(player, shopItem.getPrice());

        player.getInventory().addItem(itemStack);

        player.updateInventory();

        ShopGui shopGui = new ShopGui (
                this.shopManager
        );

        // Rebuilds page 1 again after the constructor did, then opens it so the buyer sees the
        // updated stock.
        shopGui.updateMarketPlace(1);

        player.openInventory(
                shopGui.getInventory()
        );

        player.sendMessage(
                ChatColor.RED + "The item has been stored to your inventory."
        );
    }

    /**
     * Scans every current listing for this UUID; a null UUID or no match gives null, which ends
     * the purchase.
     */
    private ShopItem findListedItem(String uuid)
    {
        if (null == uuid) return null;
        for (ShopItem listed : this.shopManager.getAll()) {
            if (uuid.equals(listed.getUuid())) return listed;
        }
        return null;
    }
}
