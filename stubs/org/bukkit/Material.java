/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, ANVIL
}
