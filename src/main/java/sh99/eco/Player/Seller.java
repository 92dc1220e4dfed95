/*
 * A Player made only from a name and a UUID, so payment code built on EcoManager can treat an
 * absent seller like an online one. EcoManager.change uses only getUniqueId and sendMessage, both
 * of which work offline, so paying an offline seller succeeds. getName and getUniqueId answer from
 * the stored fields. sendMessage forwards to the online player found by name and drops the message
 * otherwise. The remaining methods forward through online(), which throws
 * UnsupportedOperationException when no such player is found.
 */
package sh99.eco.Player;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stands for the seller of a listing when a purchase pays them, online or not: it is known by name
 * and UUID. Messages reach the seller only while online; everything else needs the seller online.
 */
public class Seller implements Player {
    /**
     * The online player is found by this name, not by the UUID.
     */
    private String name;
    /**
     * The key of the seller's row in the eco table.
     */
    private UUID uuid;

    public Seller (String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    /**
     * The seller's online player, or null while the seller is offline.
     */
    private Player find () {
        // A null name skips Bukkit.getPlayer and counts as offline.
        return null == name ? null : Bukkit.getPlayer(name);
    }

    /**
     * The seller's online player; throws while the seller is offline.
     */
    private Player online () {
        Player player = find();
        // The exception is unchecked, so it travels up to the caller, for example a command,
        // unless something catches it.
        if (null == player) throw new UnsupportedOperationException("The seller " + name + " is offline.");
        return player;
    }

    @Override
    public String getName () {
        return name;
    }

    @Override
    public UUID getUniqueId () {
        return uuid;
    }

    @Override
    public boolean hasPlayedBefore () {
        // Answered without asking the server.
        return true;
    }

    @Override
    public void sendMessage (String message) {
        // Dropped while the seller is offline, so EcoManager's report of a payment is lost rather
        // than failing.
        Player player = find();
        if (null != player) player.sendMessage(message);
    }

    @Override
    public boolean hasPermission (String permission) {
        // Like each method below, this throws while the seller is offline.
        return online().hasPermission(permission);
    }

    @Override
    public boolean isOp () {
        return online().isOp();
    }

    @Override
    public void setGameMode (GameMode gameMode) {
        online().setGameMode(gameMode);
    }

    @Override
    public void addPotionEffect (PotionEffect effect) {
        online().addPotionEffect(effect);
    }

    @Override
    public void removePotionEffect (PotionEffectType type) {
        online().removePotionEffect(type);
    }

    @Override
    public boolean hasPotionEffect (PotionEffectType type) {
        return online().hasPotionEffect(type);
    }

    @Override
    public double getMaxHealth () {
        return online().getMaxHealth();
    }

    @Override
    public void setHealth (double health) {
        online().setHealth(health);
    }

    @Override
    public void setFoodLevel (int foodLevel) {
        online().setFoodLevel(foodLevel);
    }

    @Override
    public Location getLocation () {
        return online().getLocation();
    }

    @Override
    public void teleport (Location location) {
        online().teleport(location);
    }

    @Override
    public PlayerInventory getInventory () {
        return online().getInventory();
    }

    @Override
    public void openInventory (Inventory inventory) {
        online().openInventory(inventory);
    }

    @Override
    public void closeInventory () {
        online().closeInventory();
    }

    @Override
    public void updateInventory () {
        online().updateInventory();
    }

    @Override
    public void setMetadata (String key, MetadataValue value) {
        online().setMetadata(key, value);
    }

    @Override
    public List<MetadataValue> getMetadata (String key) {
        return online().getMetadata(key);
    }
}
