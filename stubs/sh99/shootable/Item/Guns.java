// Stand-in for another plug-in's guns: each constant's create() makes that custom item.
package sh99.shootable.Item;

import org.bukkit.Material;

import standin.CustomItem;

public enum Guns {
    PISTOL, RIFLE;

    public CustomItem getShootable() {
        return new CustomItem(name(), Material.IRON_HOE);
    }
}
