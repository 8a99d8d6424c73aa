/*
 * Turns a Location into the text key stored in anvils.yml, parses a key back into a Location, and
 * decides whether a location is registered by checking its key against AnvilsConfig's in-memory
 * list.
 */
package com.belranix.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocationHandler {
    
    public static String translateToText(Location loc) {
        // The format is worldName;x;y;z with double coordinates. For example, a block at 10, 64,
        // -3 in world gives world;10.0;64.0;-3.0.
        return loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ();
    }
    
    public static Location translateToLocation(String text) {
        String[] fragment = text.split(";"); //Split string into elements. Example: worldName;x;y;z
        // getWorld looks the world up by name.
        World world = Bukkit.getServer().getWorld(fragment[0]);
        return new Location(world, Double.parseDouble(fragment[1]), Double.parseDouble(fragment[2]), Double.parseDouble(fragment[3]) ); 
    }
    
    public static boolean isImmortal(Location loc) {
        // The lookup is an exact string match, so it depends on locations being turned into text
        // the same way each time; block locations always have whole coordinates.
        return AnvilsConfig.getList().contains(translateToText(loc));
    }
}
