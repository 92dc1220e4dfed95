/*
 * Holds one shop listing: its seller, material, price, stock, enchantments, custom model data,
 * optional custom item key, a database id and a listing UUID. The GUI, the SQL handler and the
 * purchase listener all pass listings around as this type. Only the stock can change after
 * construction, through setAmount.
 */
package sh99.eco.Entity;

import com.sun.istack.internal.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.enchantments.Enchantment;

public class ShopItem
{
    private int id;
    private String name;
    private double price;
    private Material material;
    private String uuid;
    private OfflinePlayer player;
    private int amount;
    private Map<Enchantment, Integer> enchantments;
    private int customModelData;
    private String customItemUuId;

    public ShopItem(@Nullable int id, @NotNull String name, @NotNull Material material, @NotNull double price, @Nullable String uuid, @NotNull OfflinePlayer player, @NotNull int amount, @Nullable Map<Enchantment,Integer> enchantments, @NotNull int customModelData, @Nullable String customItemUuId)
    {
        this.id = id;
        this.name = name;
        this.price = price;
        this.material = material;
        this.player = player;
        this.amount = amount;
        this.uuid = uuid;
        this.enchantments = enchantments;
        this.customModelData = customModelData;
        this.customItemUuId = customItemUuId;

        // A null UUID is replaced by a fresh random one, so every instance has a non-null key for
        // remove and for the purchase lookup to match on.
        if (null == this.uuid) {
            this.uuid = UUID.randomUUID().toString();
        }

        // A null map becomes an empty one, so callers can iterate getEnchantments without a null
        // check.
        if (null == this.enchantments) {
            this.enchantments = new HashMap<Enchantment, Integer>();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public Material getMaterial() {
        return material;
    }

    public String getUuid() {
        return uuid;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    /**
     * The only mutable field; the stock written here reaches the table through
     * ShopHandler.updateAmount.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public String getCustomItemUuId() {
        return customItemUuId;
    }
}
