/*
 * Stores and loads shop listings in the shop table over the connection inherited from SqlHandler.
 * Each of the three writes calls beginTransaction, runs one prepared statement, then calls persist
 * before closing it; loadAll reads without those calls. updateAmount finds a row by id and remove
 * by listing UUID, so a listing needs its database id to change stock but only its UUID to be
 * deleted.
 */
package sh99.eco.Handler;

import com.sun.istack.internal.NotNull;

import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;

import sh99.eco.Entity.ShopItem;
import sh99.eco.Parser.EnchantmentParser;
import sh99.persist.connection.SqlResource;
import sh99.persist.handler.SqlHandler;

public class ShopHandler extends SqlHandler
{
    public ShopHandler(SqlResource sqlResource) throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        super(
                sqlResource
        );
    }

    /**
     * The id column is not written, so the listing's own id is ignored here and only loadAll fills
     * a real id into a ShopItem. The material is stored by enum name and the seller as a UUID
     * string, the forms loadAll parses back; enchantments go through EnchantmentParser.serialize.
     */
    public void add(@NotNull ShopItem shopItem) throws SQLException
    {
        String query = "INSERT INTO shop" +
                " (name, uuid, price, material, player, amount, enchantments, customModelData, customItemUuid) " +
                "VALUES" +
                " (?, ?, ?, ?, ?, ?, ?, ?, ?)";

        this.beginTransaction();

        PreparedStatement stmt = this.con.prepareStatement(query);
        stmt.setString(1, shopItem.getName());
        stmt.setString(2, shopItem.getUuid());
        stmt.setDouble(3, shopItem.getPrice());
        stmt.setString(4, shopItem.getMaterial().name());
        stmt.setString(5, shopItem.getPlayer().getUniqueId().toString());
        stmt.setInt(6, shopItem.getAmount());
        stmt.setString(7, EnchantmentParser.serialize(shopItem.getEnchantments()) );
        stmt.setInt(8, shopItem.getCustomModelData());
        stmt.setString(9, shopItem.getCustomItemUuId());

        stmt.execute();
        this.persist();
        stmt.close();
    }

    public void updateAmount(@NotNull ShopItem shopItem) throws SQLException
    {
        // Matches on the database id, so a listing whose id was never loaded from the table will
        // not match its row.
        String query = "UPDATE shop SET amount = ? WHERE id = ? LIMIT 1";

        this.beginTransaction();

        PreparedStatement stmt = this.con.prepareStatement(query);
        stmt.setInt(1, shopItem.getAmount());
        stmt.setInt(2, shopItem.getId());

        stmt.execute();
        this.persist();
        stmt.close();
    }

    public void remove(@NotNull ShopItem shopItem) throws SQLException
    {
        // Deletes at most one row with this listing UUID; the id is not used.
        String query = "DELETE FROM shop WHERE uuid = ? LIMIT 1";

        this.beginTransaction();

        PreparedStatement stmt = this.con.prepareStatement(query);
        stmt.setString(1, shopItem.getUuid());

        stmt.execute();
        this.persist();
        stmt.close();
    }

    /**
     * Rows come with the newest id first, which becomes the listing order. Material.valueOf and
     * UUID.fromString throw on an unknown material name or a malformed player value, which aborts
     * the whole load; a null uuid column gets a random UUID from the ShopItem constructor.
     */
    public List<ShopItem> loadAll() throws SQLException
    {
        List<ShopItem> shopItems = new ArrayList<ShopItem>();

        String query = "SELECT * FROM shop ORDER BY id DESC";
        PreparedStatement stmt = this.con.prepareStatement(query);
        stmt.execute();

        ResultSet set = stmt.getResultSet();
        while (set.next()) {
            shopItems.add(
                    new ShopItem(
                            set.getInt("id"),
                            set.getString("name"),
                            Material.valueOf(
                                    set.getString("material")
                            ),
                            set.getDouble("price"),
                            set.getString("uuid"),
                            Bukkit.getOfflinePlayer(
                                    UUID.fromString(set.getString("player"))
                            ),
                            set.getInt("amount"),
                            EnchantmentParser.deserialize(
                                    set.getString("enchantments")
                            ),
                            set.getInt("customModelData"),
                            set.getString(
                                    "customItemUuid"
                            )
                    )
            );
        }

        stmt.close();

        return shopItems;
    }
}
