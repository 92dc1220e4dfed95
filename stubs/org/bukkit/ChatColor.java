// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, each the section sign and its code.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), MAGIC('k');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Removes every colour code from a text. */
    public static String stripColor(String text) {
        return null == text ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
