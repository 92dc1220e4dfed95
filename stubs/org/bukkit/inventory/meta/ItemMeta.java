// Stand-in for Bukkit's ItemMeta: display name, lore and custom model data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;

    public boolean hasDisplayName() {
        return null != displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasCustomModelData() {
        return null != customModelData;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    /** A copy of the lore, or null when there is none. */
    public List<String> getLore() {
        return null == lore ? null : new ArrayList<>(lore);
    }

    /** A null line is kept as an empty one. */
    public void setLore(List<String> lore) {
        this.lore = null == lore ? null : new ArrayList<>();
        if (null != lore) lore.forEach(line -> this.lore.add(null == line ? "" : line));
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.customModelData = customModelData;
        return copy;
    }
}
