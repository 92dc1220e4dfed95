/*
 * On each player death, stores the death location under DEATH_LOCATION as a FixedMetadataValue
 * owned by the given plugin; BackCommand reads it back by that key and owner.
 */
package sh99.eco.Listener;

import com.sun.istack.internal.NotNull;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Records where a player died as metadata owned by the plugin, for BackCommand.
 */
public class PlayerDeathListener implements Listener
{
    /**
     * BackCommand reads the location back under this key.
     */
    public static final String DEATH_LOCATION = "eco.death.location";

    private Plugin plugin;

    public PlayerDeathListener(@NotNull Plugin plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDeath(PlayerDeathEvent e)
    {
        // Setting metadata again for the same plugin replaces the earlier value, so only the
        // latest death is kept.
        e.getEntity().setMetadata(DEATH_LOCATION, new FixedMetadataValue(this.plugin, e.getEntity().getLocation()));
    }
}
