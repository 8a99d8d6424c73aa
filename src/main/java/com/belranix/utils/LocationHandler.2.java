package com.belranix.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationHandler {

	public static String translateToText(Location loc) {
		String text = loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ();
		return text;
	}
	public static Location translateToLocation(String text) {
		String[] fragment = text.split(";");
		Location loc = new Location(Bukkit.getServer().getWorld(fragment[0]), Double.parseDouble(fragment[1]), Double.parseDouble(fragment[2]), Double.parseDouble(fragment[3]));
		return loc;
	}
	public static boolean isImmortal(Location loc) {
		boolean output = false;
		if (AnvilsConfig.getList().contains(translateToText(loc))) {
			output = true;
		} else output = false;
		return output;
	}
}
