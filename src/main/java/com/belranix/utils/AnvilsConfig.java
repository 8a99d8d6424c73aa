/*
 * Keeps the list of registered anvils in two places: the anvils key of anvils.yml and a static
 * in-memory list, db. add and remove change the file list, save it, then copy it into db. loadList
 * fills db once at startup. Lookups such as isImmortal read only db, so it must match the file for
 * checks to be correct.
 */
package com.belranix.utils;

import com.belranix.immortalanvils.ImmortalAnvils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class AnvilsConfig {
    
    /**
     * Built when the class is first used, so ImmortalAnvils.onEnable must have stored the plugin
     * instance before then.
     */
    private static ConfigurationFile anvils = new ConfigurationFile(ImmortalAnvils.getPlugin(), "anvils.yml");
    /**
     * In-memory copy of the stored location keys; getList returns this same object, so callers see
     * every later refresh.
     */
    private static ArrayList<String> db = new ArrayList<String>();
    
    /**
     * Create new anvils configuration file
     */
    public static void create() {
        anvils.createConfig("Immortal Anvil's Database - DO NOT TOUCH!");
        // Setting the key to null removes it, so the new file starts with no anvils entry and
        // getStringList later returns an empty list.
        anvils.getConfig().set("anvils" ,null);
        anvils.saveConfig();
    }
    
    /**
     * Add anvil to database
     * @param p -> player
     * @param loc -> location
     */
    public static void add(Player p, Location loc) {
        List<String> list = anvils.getConfig().getStringList("anvils");
        
        // When the in-memory list is empty the key is added without a duplicate check; otherwise
        // it is added only if not already present.
        if(getList().size() <= 0) {
            list.add(LocationHandler.translateToText(loc));
            anvils.getConfig().set("anvils", list);
        } else {
            if(!getList().contains(LocationHandler.translateToText(loc))) {
                list.add(LocationHandler.translateToText(loc));
                anvils.getConfig().set("anvils", list);
            }
        }
        anvils.saveConfig();
        // db is rebuilt from the list that was just saved, so it matches the file.
        refreshList(list);
    }
    
    /**
     * Remove anvil from database
     * @param p -> player
     * @param loc -> location
     */
    public static void remove(Player p, Location loc) {
        List<String> list = anvils.getConfig().getStringList("anvils");
        
        // With an empty in-memory list nothing is removed and nothing is saved.
        if(getList().size() > 0) {
            list.remove(LocationHandler.translateToText(loc));
            anvils.getConfig().set("anvils", list);
            anvils.saveConfig();
            refreshList(list);
        }
    }
    
    /**
     * Get configuration file instance
     * @return anvils.yml instance
     */
    public static ConfigurationFile getConfig() {
        return anvils;
    }
    
    /**
     * Get anvils list
     * @return database list
     */
    public static ArrayList<String> getList() {
        return db;
    }
    
    /**
     * Replace content of memory with the given list.
     * @param list -> configuration list
     */
    public static void refreshList(List<String> list) {
        // Clears db first so that it becomes an exact copy of the given list.
        db.clear();
        for(int i = 0; i < list.size(); i++) {
            db.add(list.get(i));
        }
    }
    
    /**
     * Load database into memory.
     */
    public static void loadList() {
        List<String> list = anvils.getConfig().getStringList("anvils");
        // Appends to db without clearing it; at startup db is still empty.
        for(int i = 0; i < list.size(); i++) {
            db.add(list.get(i));
        }
    }
    
    /**
     * Save content of memory into database.
     */
    public static void saveList() {
        List<String> list = anvils.getConfig().getStringList("anvils");
        list.clear();
        for(int i = 0; i < db.size(); i++) {
            list.add(db.get(i));
        }
        anvils.getConfig().set("anvils", list);
        anvils.saveConfig();
    }
}
