// Stand-in for another plug-in's bullets: each constant's create() makes that custom item.
package sh99.shootable.Item.Ammo;

import org.bukkit.Material;

import standin.CustomItem;

public enum Bullets {
    PISTOL_BULLET, RIFLE_BULLET;

    public CustomItem getBullet() {
        return new CustomItem(name(), Material.GOLD_NUGGET);
    }
}
