// Stand-in server's player: health, food, location, effects, inventories, permissions, op and metadata.
// What a plug-in sends the player is printed as "[name] text".
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer implements Player {
    public static final Location SPAWN = new Location(0, 64, 0);
    public static final double MAX_HEALTH = 20;

    private final String name;
    private final UUID uuid;
    private final PrintStream out;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
    private final Map<String, Map<Plugin, MetadataValue>> metadata = new ConcurrentHashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean online;
    private boolean playedBefore;
    private boolean op;
    private double health = MAX_HEALTH;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location = SPAWN;
    private Inventory openInventory;

    public StandInPlayer(String name, UUID uuid, PrintStream out) {
        this.name = name;
        this.uuid = uuid;
        this.out = out;
    }

    public void join(boolean playedBefore) {
        this.playedBefore = playedBefore;
        this.online = true;
    }

    public void quit() {
        online = false;
        openInventory = null;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void damage(double amount) {
        // Damage only lowers health, floored at 0, with no event and no death, unlike Bukkit,
        // where damage fires an event and can kill the player.
        health = Math.max(0, health - amount);
    }

    public void respawn() {
        location = SPAWN;
        health = MAX_HEALTH;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Effects wear off by one tick. */
    public void tick() {
        effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier(), false, false));
        effects.values().removeIf(effect -> effect.getDuration() <= 0);
    }

    public String describe() {
        StringBuilder text = new StringBuilder(name + " at " + location + ", health " + health + ", food " + foodLevel + ", game mode " + gameMode + "\neffects:");
        effects.values().forEach(effect -> text.append(" " + effect.getType() + " (" + effect.getDuration() + " ticks)"));
        text.append("\nhand: " + Console.describe(inventory.getItemInMainHand()) + "\ninventory:" + Console.describe(inventory));
        return text + "\nview: " + (null == openInventory ? "none" : openInventory.getTitle() + Console.describe(openInventory));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions added through addPermission count, so an op holds none of them, unlike
        // Bukkit, where an op also has every permission whose default is op.
        return permissions.contains(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public double getMaxHealth() {
        // Always 20 here, while Bukkit's maximum health can be changed through attributes.
        return MAX_HEALTH;
    }

    @Override
    public void setHealth(double health) {
        // No range check here, unlike Bukkit, which throws IllegalArgumentException for health
        // below 0 or above the maximum.
        this.health = health;
    }

    @Override
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void teleport(Location location) {
        this.location = location;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        metadata.computeIfAbsent(key, known -> new ConcurrentHashMap<>()).put(value.getOwningPlugin(), value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, Map.of()).values());
    }
}
