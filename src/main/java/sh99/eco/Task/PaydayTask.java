/*
 * Credits the configured amount to each online player through EcoManager with the usual balance
 * message suppressed, and sends a payday line naming amount and currency instead. Offline players
 * are not paid, and only players whose credit succeeded get the line.
 */
package sh99.eco.Task;

import com.sun.istack.internal.NotNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import sh99.eco.Manager.EcoManager;

/**
 * Pays every online player the payday amount.
 */
public class PaydayTask {
    private EcoManager ecoManager;
    private double amount;
    private String currency;

    public PaydayTask(@NotNull EcoManager ecoManager, double amount, String currency) {
        this.ecoManager = ecoManager;
        this.amount = amount;
        this.currency = currency;
    }

    public void onPayday() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The add is silent, so the player sees only the payday line below, with the amount
            // and the currency name.
            if (this.ecoManager.add(player, this.amount, true)) {
                player.sendMessage(ChatColor.GOLD + "Payday! You got " + this.amount + " " + this.currency + ".");
            }
        }
    }
}
