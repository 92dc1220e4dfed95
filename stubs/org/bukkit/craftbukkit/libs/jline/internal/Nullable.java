// Stand-in for the annotation the plug-in imports; no registry serves it.
package org.bukkit.craftbukkit.libs.jline.internal;

public @interface Nullable {
}
