/*
 * Prints messages to the server console, each with a fixed "[ImmortalAnvils] " prefix.
 */
package com.belranix.utils;

import org.bukkit.Bukkit;

public class Logger {
    private static String prefix = "[ImmortalAnvils] ";
    
    public static void print(String message) {
        Bukkit.getServer().getConsoleSender().sendMessage(prefix + message);
    }
}
