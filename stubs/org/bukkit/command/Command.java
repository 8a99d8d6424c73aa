/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.command;

public class Command {
    private final String usage;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
