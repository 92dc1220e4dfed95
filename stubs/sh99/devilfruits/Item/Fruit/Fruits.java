// Stand-in for another plug-in's devil fruits: each constant's create() makes that custom item.
package sh99.devilfruits.Item.Fruit;

import org.bukkit.Material;

import standin.CustomItem;

public enum Fruits {
    GOMU_GOMU, MERA_MERA;

    public CustomItem getFruit() {
        return new CustomItem(name(), Material.MELON_SLICE);
    }
}
