/*
 * Handles the immortalanvils command. It sends each subcommand (help/?, reload, update, set,
 * delete, check, list) to its own branch, matched without regard to case. Every branch other than
 * the no-argument banner passes if the sender is op or holds the immortalanvils.<subcommand>
 * permission. The set, delete and check branches act on the anvil the player is looking at. They
 * go through AnvilsConfig, which persists changes, and LocationHandler, which turns block
 * locations into the stored text keys. Returning false makes Bukkit also show the command's usage
 * text.
 */
package com.belranix.immortalanvils;

import com.belranix.utils.AnvilsConfig;
import com.belranix.utils.LocationHandler;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ImmortalAnvilsCommand implements CommandExecutor {

    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // With no arguments the sender gets only the version banner and a help hint, and no
        // permission is checked.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.AQUA + "ImmortalAnvils " + ImmortalAnvils.getPlugin().getDescription().getVersion() + " by ExampleDev");
            sender.sendMessage(ChatColor.AQUA + "For help type /immortalanvils help");
            return false;
        } else if (args.length >= 1) {
            // "?" is accepted as a synonym for help.
            if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {  
                if(sender.isOp() || sender.hasPermission("immortalanvils.help")) {
                    sender.sendMessage(ChatColor.AQUA + "---------------- ImmortalAnvils ----------------");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils set - Add a new Immortal Anvil to the list");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils delete - Delete an Immortal Anvil from the list");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils check - Check if you're looking at an Immortal Anvil");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils list - Get a list of coordenates of Immortal Anvils");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils reload - Reload configuration file");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils update - Check for updates");
                    sender.sendMessage(ChatColor.AQUA + "  /immortalanvils help - Display all commands");
                    return true;
                } else {
                    noPermission(sender);
                    return false;
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                    if(sender.isOp() || sender.hasPermission("immortalanvils.reload")) {
                        // Reloads both the anvils file and config.yml through the plugin.
                        ImmortalAnvils.getPlugin().reloadConfiguration();
                        sender.sendMessage(ChatColor.GREEN + "ImmortalAnvils configuration file reloaded!");
                        return true;
                    } else {
                        noPermission(sender);
                        return false;
                    }
            } else if (args[0].equalsIgnoreCase("update")) {
                    if(sender.isOp() || sender.hasPermission("immortalanvils.update")) {
                        // Reports the flag stored at startup; no new update check is run here.
                        if(ImmortalAnvils.getPlugin().update_available) {
                            sender.sendMessage(ChatColor.RED + "There is an available update!");
                        } else {
                            sender.sendMessage(ChatColor.GREEN + "You are using the latest version!");
                        }
                        return true;
                    } else {
                        noPermission(sender);
                        return false;
                    }
            } else if (args[0].equalsIgnoreCase("set")) {
                    // Console senders are refused, because the target block needs a player's line
                    // of sight.
                    if(sender instanceof Player) {
                        Player p = (Player)sender;
                        if(sender.isOp() || sender.hasPermission("immortalanvils.set")) {
                            // Looks up to 5 blocks along the player's line of sight for the target
                            // block.
                            Block b = p.getTargetBlock(null, 5); //Get Block target
                            // Only anvils can be registered; any other target block gets an error
                            // and a false return.
                            if(b.getType().equals(Material.ANVIL)) { 
                                // AnvilsConfig.add ignores a location that is already stored, so
                                // running set twice on the same anvil still reports success but
                                // adds no second entry.
                                AnvilsConfig.add(p, b.getLocation());
                                p.sendMessage(ChatColor.GREEN + "You have set a new Immortal anvil!");
                                return true;
                            } else {
                                p.sendMessage(ChatColor.RED + "You must be looking at an anvil!");
                                return false;
                            }
                        } else {
                            noPermission(sender);
                            return false;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "You can't run this command from the console.");
                        return false;
                    }
            } else if (args[0].equalsIgnoreCase("delete")) {
                    if(sender instanceof Player) {
                        Player p = (Player)sender;
                        if(sender.isOp() || sender.hasPermission("immortalanvils.delete")) {
                            // The target lookup is the same as in set, so the same anvil the
                            // player set can be deleted by looking at it.
                            Block b = p.getTargetBlock(null, 5); //Get Block target
                            if(b.getType().equals(Material.ANVIL)) {
                                // Membership is checked before removing, so the player gets a
                                // clear message instead of a silent no-op on an ordinary anvil.
                                if(LocationHandler.isImmortal(b.getLocation())) {
                                    // Removes the entry, saves anvils.yml and rebuilds the
                                    // in-memory list in one call.
                                    AnvilsConfig.remove(p, b.getLocation());
                                    p.sendMessage(ChatColor.GREEN + "You have deleted an Immortal anvil.");
                                    return true;
                                } else {
                                    p.sendMessage(ChatColor.RED + "This is not an Immortal anvil.");
                                    return false;
                                }
                            } else {
                                p.sendMessage(ChatColor.RED + "You must be looking at an anvil!");
                                return false;
                            }
                        } else {
                            noPermission(sender);
                            return false;
                        }
                    } else {    
                        sender.sendMessage(ChatColor.RED + "You can't run this command from the console.");
                        return false;
                    }
            } else if (args[0].equalsIgnoreCase("check")) {
                    // This branch checks for the console before anything else, and tests the
                    // permission only after the target block has been found.
                    if(!(sender instanceof Player)) {
                        sender.sendMessage(ChatColor.RED + "You can't run this command from the console.");
                        return false;
                    }
                    Player p = (Player)sender;
                    Block b = p.getTargetBlock(null, 5); //Get Block target
                    String status;
                    if(p.isOp() || p.hasPermission("immortalanvils.check")) {
                        // The status is worked out for any block, but it is only shown when the
                        // block is an anvil. For example, an anvil at world;10.0;64.0;-3.0 that is
                        // stored prints Immortal: True in green.
                        status = (LocationHandler.isImmortal(b.getLocation())) ? ChatColor.GREEN + "True" : ChatColor.RED + "False"; 
                        if(b.getType().equals(Material.ANVIL)) {
                            p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Immortal: " + status);
                            return true;
                        } else {
                            p.sendMessage(ChatColor.RED + "The block you are looking at is not an ANVIL.");
                            return false;
                        }
                         
                    } else {    
                        noPermission(sender);
                        return false;
                    }
            } else if (args[0].equalsIgnoreCase("list")) {
                    if(!(sender instanceof Player)) {
                        sender.sendMessage(ChatColor.RED + "You can't run this command from the console.");
                        return false;
                    }
                    Player p = (Player)sender;
                    // Counts the lines printed; it always ends equal to the list size.
                    int counter = 0;
                    if(p.isOp() || p.hasPermission("immortalanvils.list")) {
                        p.sendMessage(" ");
                        p.sendMessage( ChatColor.GRAY + "" + ChatColor.BOLD + "Immortal Anvils List: ");
                        
                        // Walks the in-memory list rather than the file, so it shows what
                        // isImmortal currently uses.
                        for(int i = 0; i < AnvilsConfig.getList().size(); i++) {
                           // Each stored key is parsed back into a Location. Only the coordinates
                           // are shown, so two anvils at the same x/y/z in different worlds print
                           // the same.
                           Location loc = LocationHandler.translateToLocation(AnvilsConfig.getList().get(i));
                           // Coordinates print as doubles. For example, the key
                           // world;10.0;64.0;-3.0 becomes - 10.0/64.0/-3.0.
                           p.sendMessage( " " + ChatColor.YELLOW + "- " + loc.getX() + "/" + loc.getY() + "/" + loc.getZ());
                           counter++;
                        }
                        p.sendMessage(" ");
                        p.sendMessage( ChatColor.GRAY + "" + ChatColor.BOLD + "Total Anvils: " + ChatColor.YELLOW + counter);
                        return true;
                    } else {
                        noPermission(sender);
                        return false;
                    }
            } else {
                 // Any other first argument gets this error; extra arguments after a known
                 // subcommand are ignored.
                 sender.sendMessage(ChatColor.RED + "That is not a valid command! Try with /immortalanvils help");
                 return false;               
            }
        } 
       return false;
    }
    
    /**
     * Shared reply for every branch where the permission check fails.
     */
    public void noPermission(CommandSender sender) {
        sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
    }
}
