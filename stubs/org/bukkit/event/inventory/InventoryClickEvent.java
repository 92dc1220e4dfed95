// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player player, Inventory inventory, int slot, ClickType click) {
        this.player = player;
        this.inventory = inventory;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getClickedInventory() {
        return inventory;
    }

    public ClickType getClick() {
        return click;
    }

    /**
     * Reads the clicked inventory's own slot; Bukkit reads the view's raw slot.
     */
    public ItemStack getCurrentItem() {
        return null == inventory ? null : inventory.getItem(slot);
    }
}
