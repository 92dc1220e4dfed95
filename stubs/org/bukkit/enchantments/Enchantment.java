// Stand-in for Bukkit's Enchantment: a few enchantments, found by name.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED");
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The enchantment of that name, or null. */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : new Enchantment[] {DURABILITY, DIG_SPEED, DAMAGE_ALL}) {
            if (enchantment.name.equals(name)) return enchantment;
        }
        return null;
    }
}
