// Stand-in for Bukkit's PlayerInventory: 36 slots, the first of them held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    /** The held stack, or AIR when the hand is empty. */
    public ItemStack getItemInMainHand() {
        return null == getItem(0) ? new ItemStack(Material.AIR, 0) : getItem(0);
    }

    public void setItemInMainHand(ItemStack itemStack) {
        setItem(0, itemStack);
    }
}
