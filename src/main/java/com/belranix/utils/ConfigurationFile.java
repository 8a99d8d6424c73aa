/*
 * Wraps one YAML file in the plugin's data folder, such as anvils.yml: creates it with a header
 * comment, reads it from disk and writes it back. Read and write failures are told on the console.
 */
package com.belranix.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigurationFile {
    private File file;
    private FileConfiguration config = new YamlConfiguration();
    
    public ConfigurationFile(JavaPlugin plugin, String name) {
        file = new File(plugin.getDataFolder(), name);
    }
    
    /**
     * Create the file with the header as a comment at its top; later saves keep it.
     * @param header -> header text
     */
    public void createConfig(String header) {
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), "# " + header + "\n", StandardCharsets.UTF_8);
        } catch(IOException e) {
            Logger.print("§cCould not create " + file.getName() + ": " + e.getMessage());
        }
        load();
    }
    
    public FileConfiguration getConfig() {
        return config;
    }
    
    public File getFile() {
        return file;
    }
    
    public void saveConfig() {
        try {
            config.save(file);
        } catch(IOException e) {
            Logger.print("§cCould not save " + file.getName() + ": " + e.getMessage());
        }
    }
    
    public void load() {
        try {
            config.load(file);
        } catch(IOException e) {
            Logger.print("§cCould not load " + file.getName() + ": " + e.getMessage());
        }
    }
    
    public void reload() {
        load();
    }
}
