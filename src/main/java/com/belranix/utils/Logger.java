/*
 * Prints messages to the server console, each with a fixed "[ImmortalAnvils] " prefix.
 */
package com.belranix.utils;

import org.bukkit.Bukkit;

/**
 * Class helps to send messages on console
 *
 */
public class Logger {
    private static String prefix = "[ImmortalAnvils] ";
    
    /**
     * Prints string to console
     * @param message -> message to send
     */
    public static void print(String message) {
        Bukkit.getServer().getConsoleSender().sendMessage(prefix + message);
    }
}
