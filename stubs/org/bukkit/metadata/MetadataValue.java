// Stand-in for Bukkit's MetadataValue: a value a plug-in keeps on a player.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    Plugin getOwningPlugin();
}
