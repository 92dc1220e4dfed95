package sh99.eco.Handler;

import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import sh99.persist.connection.SqlResource;
import sh99.persist.handler.SqlHandler;

/**
 * Reads and writes rows of the eco table: player holds the player's UUID, money the balance.
 */
public class EcoHandler extends SqlHandler
{
    public EcoHandler(SqlResource sqlResource) throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        super(
                sqlResource
        );
    }

    /**
     * Makes the player's row with a balance of 0 when there is none.
     */
    public void create(UUID player) throws SQLException
    {
        this.update("INSERT IGNORE INTO eco (player, money) VALUES (?, 0)", player, null);
    }

    /**
     * Adds a negative amount too. A player with no row yet gets one holding the amount.
     */
    public void add(UUID player, double amount) throws SQLException
    {
        this.update("INSERT INTO eco (player, money) VALUES (?, ?) ON DUPLICATE KEY UPDATE money = money + VALUES(money)", player, amount);
    }

    /**
     * A player with no row has a balance of 0.
     */
    public double get(UUID player) throws SQLException
    {
        PreparedStatement stmt = this.con.prepareStatement("SELECT money FROM eco WHERE player = ?");
        stmt.setString(1, player.toString());

        ResultSet set = stmt.executeQuery();
        double money = set.next() ? set.getDouble("money") : 0;
        stmt.close();

        return money;
    }

    private void update(String query, UUID player, Double amount) throws SQLException
    {
        this.beginTransaction();

        PreparedStatement stmt = this.con.prepareStatement(query);
        stmt.setString(1, player.toString());
        if (null != amount) stmt.setDouble(2, amount);

        stmt.execute();
        this.persist();
        stmt.close();
    }
}
