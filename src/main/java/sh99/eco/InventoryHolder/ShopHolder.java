package sh99.eco.InventoryHolder;

import org.bukkit.inventory.InventoryHolder;

/**
 * Owns every shop view, so the listeners tell shop inventories apart by their holder.
 */
public class ShopHolder implements InventoryHolder {
}
