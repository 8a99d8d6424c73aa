/*
 * Handles player events for registered anvils. On join, players with the update permission are
 * told about a pending update or a config version that does not match. Breaking a registered anvil
 * takes it out of the database. Right-clicking one without sneaking opens the plugin's shared
 * anvil inventory instead of the block's own. Every anvil check goes through
 * LocationHandler.isImmortal, which reads the in-memory list in AnvilsConfig.
 */
package com.belranix.immortalanvils;

import com.belranix.utils.AnvilsConfig;
import com.belranix.utils.LocationHandler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
    
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
            // Only ops and holders of immortalanvils.update see these notices.
            if(p.isOp() || p.hasPermission("immortalanvils.update")) {
                // Reads the flag that updateCheck sets at startup; it stays false when
                // auto-update-check is off.
                if(ImmortalAnvils.getPlugin().update_available) {
                    p.sendMessage(ChatColor.RED + "" +  ChatColor.BOLD + "ImmortalAnvils is outdated! Update for new features and awesomeness :D");
                    
                }
                // Uses the same comparison as checkConfigVersion, so the console warning and this
                // chat warning appear under the same conditions.
                if(ImmortalAnvils.getPlugin().getConfig().getDouble("config-version") != ImmortalAnvils.getPlugin().latestconfig) {
                    p.sendMessage(ChatColor.RED + "" +  ChatColor.BOLD + "[ImmortalAnvils] " + ChatColor.GRAY + "You are using a different version of the configuration file for this plugin.");
                    p.sendMessage(ChatColor.RED + "" +  ChatColor.BOLD + "Fix: " + ChatColor.GRAY + "Delete your configuration file to get a new one!");
                    p.sendMessage(" ");
                }
            }
    }
    
    @EventHandler
    public void onBlockDestroy(BlockBreakEvent e) {
        Block b = e.getBlock();
        Player p = e.getPlayer();
        // The type is checked before the list lookup, so breaking any other kind of block costs no
        // string building.
        if(b.getType().equals(Material.ANVIL) && LocationHandler.isImmortal(b.getLocation())) {
            // Passes the breaking player along and drops the location from the stored list and the
            // in-memory list. The block break itself is not cancelled.
            AnvilsConfig.remove(p, b.getLocation());
            AnvilsConfig.getConfig().saveConfig();
            p.sendMessage(ChatColor.AQUA + "You removed an Immortal Anvil.");
            return;
        }
    }
    
    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Block b = e.getClickedBlock();
        // The action is tested first, so getClickedBlock, which has no block for clicks on air, is
        // only used for block clicks. Sneaking players skip the check, so they keep the normal
        // sneak-click behaviour.
        if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && b.getType().equals(Material.ANVIL) && !p.isSneaking()) {
            if(LocationHandler.isImmortal(b.getLocation())) {
                // Cancelling stops the block's own interaction from also running for this click.
                e.setCancelled(true);
                // Every player gets the same inventory object, so what one player puts in is seen
                // by any other player who has it open.
                p.openInventory(ImmortalAnvils.getPlugin().anvil); //Simulate opening anvil :O
                return;
            }
        }    
    }
}
