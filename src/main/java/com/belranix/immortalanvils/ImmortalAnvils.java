/*
 * Runs the plugin's startup. It stores a static instance that the other classes read, creates one
 * anvil inventory that every player shares, and registers the player listener and the command
 * executor. It then checks the config version, runs the update check if the config asks for it,
 * and either creates the anvils database or loads it into memory. The static instance must be set
 * first, because AnvilsConfig builds its file wrapper from getPlugin() when the class is first
 * used.
 */
package com.belranix.immortalanvils;

import com.belranix.utils.AnvilsConfig;
import com.belranix.utils.Logger;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class ImmortalAnvils extends JavaPlugin {
    /**
     * Set in onEnable and cleared in onDisable; every other class reaches the plugin through this
     * field.
     */
    private static ImmortalAnvils plugin;
    
    /**
     * One inventory object that every player shares; PlayerListener opens it in place of a
     * registered anvil's own interface.
     */
    Inventory anvil;
    /**
     * Compared with config-version in config.yml; any other value, including Bukkit's default of
     * 0.0 for a missing key, triggers the outdated warning.
     */
    double latestconfig = 1.1;
    String update_name = "";
    /**
     * Written only by updateCheck; the update subcommand and the join message read it.
     */
    boolean update_available = false;
    
    public void onEnable() {
        // Must come before anything below touches AnvilsConfig, whose static initializer passes
        // getPlugin() to its ConfigurationFile.
        plugin = this;
        
        //Create new Special Decorative Anvil's Inventory 
        anvil = Bukkit.getServer().createInventory(null, InventoryType.ANVIL, "ImmortalAnvils");
        
        Bukkit.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        getCommand("Immortalanvils").setExecutor(new ImmortalAnvilsCommand());
        
        //Load up config file
        saveDefaultConfig();
        // Runs after saveDefaultConfig, so it reads either the bundled defaults or the server's
        // existing config.yml.
        checkConfigVersion();
        if(getPlugin().getConfig().getBoolean("auto-update-check")) {
            updateCheck();
        }
        
        
        //Check for anvils.yml
        if (!AnvilsConfig.getConfig().getFile().exists()) {
            // First run: the database file does not exist yet, so it is created with an empty
            // anvils entry.
            AnvilsConfig.create();
        } else {
            AnvilsConfig.getConfig().load();
            // Copies the stored entries into the in-memory list that isImmortal checks.
            AnvilsConfig.loadList();
        }
    }
    
    public void onDisable() {
        plugin = null;
    }
    
    public static ImmortalAnvils getPlugin() {
        return plugin;
    }
    
    
    public void updateCheck() {
        Logger.print("§eRunning updater...");
        Updater updater = new Updater(this, 92842, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
        // Only UPDATE_AVAILABLE sets the flag; every other result, including a failed check, is
        // logged as up to date.
        if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
            update_available = true;
            update_name = updater.getLatestName();
            Logger.print("§cThere is an update available.");
        } else {
            Logger.print("§aPlugin is up to date.");
        }
    }
    
    public void checkConfigVersion() {
        if(getPlugin().getConfig().getDouble("config-version") != latestconfig) {
            Logger.print("§4You are using an outdated configuration file. Please delete your current configuration file to get a new one!");
        }
    }
    
    public void reloadConfiguration() {
        // Reloads both the anvils file and the main config.yml from disk, and rebuilds the
        // in-memory list from the reloaded anvils file.
        AnvilsConfig.getConfig().reload();
        AnvilsConfig.refreshList(AnvilsConfig.getConfig().getConfig().getStringList("anvils"));
        getPlugin().reloadConfig();
    }
}
