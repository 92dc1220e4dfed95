/*
 * Maps Player objects to UUID calls on EcoHandler. get returns the balance and create makes the
 * row, while add and remove both go through change. change passes a signed amount to
 * EcoHandler.add and then sends the message, if there is one. For example, a remove of 0.25
 * becomes an add of -0.25.
 */
package sh99.eco.Manager;

import com.sun.istack.internal.NotNull;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import sh99.eco.Handler.EcoHandler;

/**
 * Wraps EcoHandler calls: each change is reported to the player unless it is silent, and an
 * SQLException is caught and turned into a false return or a balance of 0.
 */
public class EcoManager {
    private EcoHandler ecoHandler;

    public EcoManager(@NotNull EcoHandler ecoHandler) {
        this.ecoHandler = ecoHandler;
    }

    /**
     * Returning 0 on failure means the cost checks in the commands refuse any positive fee.
     */
    public double get(@NotNull Player player) {
        try {
            return this.ecoHandler.get(player.getUniqueId());
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while loading your balance.");
            return 0;
        }
    }

    /**
     * Also returns true when the row already existed, because EcoHandler.create ignores the
     * duplicate.
     */
    public boolean create(@NotNull Player player) {
        try {
            this.ecoHandler.create(player.getUniqueId());
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while creating your balance.");
            return false;
        }
    }

    /**
     * This form is not silent, so the player is told the amount.
     */
    public boolean add(@NotNull Player player, @NotNull double amount) {
        return this.add(player, amount, false);
    }

    /**
     * With silent true, the player is not told.
     */
    public boolean add(@NotNull Player player, @NotNull double amount, boolean silent) {
        // Example: 10.5 yields the green line '10.5 has been added to your balance.'
        return this.change(player, amount, silent ? null : ChatColor.GREEN + "" + amount + " has been added to your balance.");
    }

    public boolean remove(@NotNull Player player, @NotNull double amount) {
        // Every removal is reported, showing the positive amount while the stored change is
        // negative. The balance is not compared here; callers such as HealCommand compare it
        // first.
        return this.change(player, -amount, ChatColor.YELLOW + "" + amount + " has been removed from your balance.");
    }

    private boolean change(Player player, double amount, String message) {
        try {
            this.ecoHandler.add(player.getUniqueId(), amount);
            // The message goes out only after the update ran without an exception.
            if (null != message) player.sendMessage(message);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            player.sendMessage(ChatColor.RED + "There was a problem while changing your balance.");
            return false;
        }
    }
}
