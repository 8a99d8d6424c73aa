/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String permission);
}
