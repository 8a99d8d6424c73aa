/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit;

public enum ChatColor {
    AQUA('b'), RED('c'), GREEN('a'), GRAY('7'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
