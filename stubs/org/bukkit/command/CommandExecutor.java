/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
