// Stand-in for Bukkit's Player, with the members the plug-in calls.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends OfflinePlayer, CommandSender {
    void setGameMode(GameMode gameMode);

    void addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    boolean hasPotionEffect(PotionEffectType type);

    double getMaxHealth();

    void setHealth(double health);

    void setFoodLevel(int foodLevel);

    Location getLocation();

    void teleport(Location location);

    PlayerInventory getInventory();

    void openInventory(Inventory inventory);

    void closeInventory();

    void updateInventory();

    void setMetadata(String key, MetadataValue value);

    List<MetadataValue> getMetadata(String key);
}
