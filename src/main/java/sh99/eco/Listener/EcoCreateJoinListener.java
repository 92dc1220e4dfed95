package sh99.eco.Listener;

import com.sun.istack.internal.NotNull;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import sh99.eco.Manager.EcoManager;

public class EcoCreateJoinListener implements Listener
{
    private EcoManager ecoManager;

    public EcoCreateJoinListener(@NotNull EcoManager ecoManager)
    {
        this.ecoManager = ecoManager;
    }

    /**
     * Makes the balance row when there is none; an existing row, such as one the beginner amount
     * already made, is kept.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        this.ecoManager.create(e.getPlayer());
    }
}
