// Stand-in for Bukkit's Material: a few materials, AIR being the empty slot.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, OAK_LOG, DIAMOND, IRON_INGOT, GOLD_NUGGET, APPLE, MELON_SLICE, EGG, IRON_HOE, DIAMOND_SWORD, DIAMOND_PICKAXE;

    /** The material of that name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
