package com.belranix.utils;

import com.belranix.immortalanvils.ImmortalAnvils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class AnvilsConfig {
	
	private static ConfigurationFile anvils;
	private static ArrayList<String> db;
	
	static {
		anvils = new ConfigurationFile(ImmortalAnvils.getPlugin(), "anvils.yml");
		db = new ArrayList<String>();
	}
	
	/**
	 * Create new anvils configuration file
	 */
	public static void create() {
		anvils.createConfig("Immortal Anvil's Database - DO NOT TOUCH!");
		anvils.getConfig().set("anvils", null);
		anvils.saveConfig();
	}
	/**
	 * Add anvil to database
	 * @param p -> player
	 * @param loc -> location
	 */
	public static void add(Player p, Location loc) {	
		List<String> list = anvils.getConfig().getStringList("anvils");
		if (getList().size() <= 0) {
			list.add(LocationHandler.translateToText(loc));
			anvils.getConfig().set("anvils", list);
		} else {
			if (!getList().contains(LocationHandler.translateToText(loc))) {
				list.add(LocationHandler.translateToText(loc));
				anvils.getConfig().set("anvils", list);
			}
		}
		anvils.saveConfig();
		refreshList(list);
	}
	/**
	 * Remove anvil from database
	 * @param p -> player
	 * @param loc -> location
	 */
	public static void remove(Player p, Location loc) {	
		List<String> list = anvils.getConfig().getStringList("anvils");
		if (getList().size() > 0) {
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
		db.clear();
		for (int i = 0; i < list.size(); i++) {
			db.add(list.get(i));
		}
	}
	/**
	 * Load database into memory.
	 */
	public static void loadList() {
		List<String> list = anvils.getConfig().getStringList("anvils");
		for (int i = 0; i < list.size(); i++) {
			db.add(list.get(i));
		}
	}
	/**
	 * Save content of memory into database.
	 */
	public static void saveList() {
		List<String> list = anvils.getConfig().getStringList("anvils");
		list.clear();
		for (int i = 0; i < db.size(); i++) {
			list.add(db.get(i));
		}
		anvils.getConfig().set("anvils", list);
		anvils.saveConfig();
	}
}
