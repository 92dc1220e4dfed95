// Stand-in for another plug-in's catchable entities: each constant's create() makes that custom item.
package sh99.catchable_entity.Item;

import org.bukkit.Material;

import standin.CustomItem;

public enum Catchables {
    CATCHED_COW, CATCHED_PIG;

    public CustomItem getCatchable() {
        return new CustomItem(name(), Material.EGG);
    }
}
