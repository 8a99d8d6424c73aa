/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private boolean sneaking;
    /** Looking at nothing: the air of an empty world. */
    private Block target = new World("world").getBlockAt(0, 0, 0);
    private Inventory opened;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Being op grants nothing here, unlike Bukkit, where ops hold permissions that default to op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }

    public void setTarget(Block target) {
        this.target = target;
    }

    public void openInventory(Inventory inventory) {
        opened = inventory;
    }

    public Inventory getOpenInventory() {
        return opened;
    }
}
