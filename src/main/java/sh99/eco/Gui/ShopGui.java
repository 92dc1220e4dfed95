/*
 * Builds the 54-slot shop chest from every listing the ShopManager returns, and turns a clicked
 * display stack back into a listing. updateMarketPlace writes each listing's fields into the
 * display item's lore at fixed positions, and fromItem reads them back by those same positions, so
 * the two must change together. Each rebuild replaces the held inventory, which getInventory then
 * returns.
 */
package sh99.eco.Gui;

import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.eco.Entity.ShopItem;
import sh99.eco.InventoryHolder.ShopHolder;
import sh99.eco.Manager.ShopManager;

public class ShopGui {

    private Inventory inventory;
    private ShopManager shopManager;

    /**
     * Renders a page at once (0 is raised to 1), so getInventory is not null after construction.
     */
    public ShopGui(@NotNull ShopManager shopManager) {
        this.shopManager = shopManager;

        updateMarketPlace(0);
    }

    public void updateMarketPlace(int page) {
        List<ShopItem> items = shopManager.getAll();

        // Slots per page, also used as the chest size.
        int size = 54;

        if (page <= 0) {
            page = 1;
        }

        inventory = Bukkit.createInventory(
                new ShopHolder(),
                size,
                "Shop"
        );

        // i is the 1-based position of a listing in getAll order; page p shows positions
        // (p-1)*54+1 to p*54, e.g. page 2 shows 55 to 108. Listings outside that range are
        // skipped, but the loop still walks the whole list.
        int i = 0;
        for (ShopItem item : items) {
            i++;
            if (i <= (page * size) - size) continue;
            if (i > (page * size)) continue;

            Material material = Material.getMaterial(
                    item.getMaterial().toString()
            );

            // A null from the name lookup skips this listing rather than failing the whole page.
            if (null == material) continue;

            // The lore order is the record layout fromItem parses: 0 price, 1 stock, 2 listing
            // UUID behind a scrambling colour code, 3 seller UUID, 4 model data, 5 custom item
            // key, 6 id, then one line per enchantment.
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.GRAY + "Price: " + item.getPrice());
            lore.add(ChatColor.GRAY + "Stock: " + item.getAmount());
            lore.add(ChatColor.MAGIC + "" + item.getUuid());
            // The seller UUID gets no colour code because fromItem passes the whole line straight
            // to UUID.fromString.
            lore.add(item.getPlayer().getUniqueId().toString());
            lore.add(ChatColor.YELLOW + "Model: " + item.getCustomModelData());
            lore.add(item.getCustomItemUuId());
            lore.add(item.getId() + "");

            // Each enchantment line reads "Enchantment: NAME:level", which fromItem splits on the
            // colon.
            for (Enchantment enchantment : item.getEnchantments().keySet()) {
                lore.add(ChatColor.LIGHT_PURPLE + "Enchantment: " + enchantment.getName() + ":" + item.getEnchantments().get(enchantment));
            }

            // addItem fills the first free slot, so display order follows getAll order.
            inventory.addItem(
                    createGuiItem(
                            item.getName(),
                            lore,
                            material,
                            item.getCustomModelData()
                    )
            );
        }
    }

    /**
     * The display stack always has quantity 1, whatever the stock; if the material has no item
     * meta, the bare stack is returned without name, lore or model data.
     */
    public static ItemStack createGuiItem(@Nullable String name, @NotNull ArrayList<String> lore, @NotNull Material material, @NotNull int customModelData)
    {
        ItemStack itemStack = new ItemStack(
                material,
                1
        );

        ItemMeta itemMeta = itemStack.getItemMeta();
        if (null == itemMeta) return itemStack;

        if (null != name) {
            itemMeta.setDisplayName(name);
        }

        itemMeta.setCustomModelData(customModelData);
        itemMeta.setLore(
                lore
        );

        itemStack.setItemMeta(
                itemMeta
        );

        return itemStack;
    }

    /**
     * Returns null when the stack has no meta, no lore or fewer than 5 lore lines; otherwise it
     * rebuilds a listing from the lore positions written by updateMarketPlace, taking the material
     * and name from the stack itself. Bad number or UUID lines surface as parse exceptions.
     */
    public static ShopItem fromItem(ItemStack itemStack)
    {
        ItemMeta itemMeta = itemStack.getItemMeta();

        if (null == itemMeta) return null;
        if (null == itemMeta.getLore()) return null;

        List<String> lore = itemMeta.getLore();
        if (lore.size() < 5) return null;

        String uuid = lore.get(2);
        // Strips the colour prefix added at display time so the UUID matches the stored listing's.
        uuid = uuid.replace(ChatColor.MAGIC + "", "" );

        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(
                UUID.fromString(
                        lore.get(3)
                )
        );

        Map<Enchantment,Integer> enchantmentIntegerMap = new HashMap<Enchantment, Integer>();
        // Every lore line containing "Enchantment:" is parsed: once the purple prefix is removed,
        // "DURABILITY:3" splits into DURABILITY and 3 and is stored under Enchantment.getByName.
        for(String string : lore) {
            if(!string.contains("Enchantment:")) continue;

            string = string.replace(ChatColor.LIGHT_PURPLE + "Enchantment: ","");
            String[] splitted = string.split(":");

            Enchantment enchantment = Enchantment.getByName(
                    splitted[0]
            );

            Integer level = Integer.parseInt(
                    splitted[1]
            );

            enchantmentIntegerMap.put(
                    enchantment,
                    level
            );
        }

        return new ShopItem(
                Integer.parseInt(
                        lore.get(6)
                ),
                itemMeta.getDisplayName(),
                itemStack.getType(),
                Double.parseDouble(
                        lore.get(0).replace(ChatColor.GRAY + "Price: ","")
                ),
                uuid,
                offlinePlayer,
                Integer.parseInt(
                        lore.get(1).replace(ChatColor.GRAY + "Stock: ","")
                ),
                enchantmentIntegerMap,
                Integer.parseInt(
                        lore.get(4).replace(ChatColor.YELLOW + "Model: ","")
                ),
                (null != lore.get(5) ? lore.get(5).replace(ChatColor.MAGIC + "","") : null)
        );
    }

    public Inventory getInventory()
    {
        return this.inventory;
    }

    /**
     * Has the same holder type, size and title as the shop, so the drag and click listeners treat
     * it as the shop too.
     */
    public static Inventory getEmptyInventory()
    {
       return Bukkit.createInventory(
               new ShopHolder(),
               54,
               "Shop"
       );
    }
}
