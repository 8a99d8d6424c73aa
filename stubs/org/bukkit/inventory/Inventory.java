/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;

    public Inventory(InventoryType type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public String toString() {
        return type + " inventory '" + title + "' #" + Integer.toHexString(System.identityHashCode(this));
    }
}
