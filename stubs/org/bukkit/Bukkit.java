/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
