/*
 * Converts an enchantment-to-level map to a string of name:level pairs joined by hyphens, and
 * parses that string back into a map. For example, levels 3 and 5 on two enchantments give
 * "DURABILITY:3-DIG_SPEED:5", in the map's key order.
 */
package sh99.eco.Parser;

import com.sun.istack.internal.NotNull;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentParser {
    public static String serialize(@NotNull Map<Enchantment, Integer> enchantments) {
        String enchantmentStr = "";

        for (Enchantment key : enchantments.keySet()) {
            // Each pair is appended with a trailing hyphen, so the hyphen after the last pair is
            // cut off below.
            enchantmentStr = enchantmentStr + key.getName() + ":" + enchantments.get(key).toString() + "-";
        }

        // An empty map skips the trim and returns "".
        if(!enchantmentStr.equals("")) {
            enchantmentStr = enchantmentStr.substring(0, enchantmentStr.length() - 1);
        }

        return enchantmentStr;
    }

    public static Map<Enchantment, Integer> deserialize(@NotNull String enchantmentStr) {
        // A null or empty string returns null rather than an empty map.
        if(null != enchantmentStr && !enchantmentStr.equals("")) {
            Map<Enchantment, Integer> enchantmentMap = new HashMap<>();
            //Single Enchantment
            if (!enchantmentStr.contains("-")) {
                // Without a hyphen the whole string is one pair; the name goes through
                // Enchantment.getByName and the level through Integer.parseInt.
                String[] singleEnchantmentValues = enchantmentStr.split(":");
                enchantmentMap.put(Enchantment.getByName(singleEnchantmentValues[0]), Integer.parseInt(singleEnchantmentValues[1]));
                return enchantmentMap;
            }
            //Multiple Enchantments
            String[] enchantments = enchantmentStr.split("-");
            for (String enchantment : enchantments) {
                String[] singleEnchantmentValues = enchantment.split(":");
                enchantmentMap.put(Enchantment.getByName(singleEnchantmentValues[0]), Integer.parseInt(singleEnchantmentValues[1]));
            }
            return enchantmentMap;
        }
        return null;
    }
}
