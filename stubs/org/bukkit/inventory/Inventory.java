// Stand-in for Bukkit's Inventory: numbered slots, a holder and a title.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] slots;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    /** The stack in that slot, or null when it is empty. */
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack itemStack) {
        slots[slot] = null == itemStack || Material.AIR == itemStack.getType() ? null : itemStack;
    }

    /** Puts each stack into the first empty slot; a stack that finds none is left out. */
    public void addItem(ItemStack... itemStacks) {
        for (ItemStack itemStack : itemStacks) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (null == slots[slot]) {
                    setItem(slot, itemStack);
                    break;
                }
            }
        }
    }
}
