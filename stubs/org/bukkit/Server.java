/*
 * Stand-in of the Bukkit server API, not the real one: only what the plugin calls, plus the console
 * start that plays the server's part. It loads plugin.yml from the classpath, enables the plugin with
 * its data folder in <server folder>/plugins/<name>, then reads console lines:
 *   block WORLD X Y Z MATERIAL | join NAME [op] | perm NAME PERMISSION | look NAME WORLD X Y Z
 *   as NAME COMMAND ARGS... | click NAME [sneak] | break NAME | stop | any other line: a console command
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean isOp() {
            return true;
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Starts the server in the folder given as the first argument and reads console lines until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.stop();
    }

    /** Loads plugin.yml, registers its commands and enables its main class. */
    public void start() throws Exception {
        Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            commands.put(command.getKey().toLowerCase(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yaml);
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "":
                break;
            case "block":
                world(words[1]).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]))
                        .setType(Material.valueOf(words[5].toUpperCase()));
                break;
            case "join":
                // a player who joins again keeps the permissions granted before
                player = players.computeIfAbsent(words[1], name -> new Player(name, words.length > 2 && words[2].equals("op")));
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "perm":
                player.addPermission(words[2]);
                break;
            case "look":
                player.setTarget(world(words[2]).getBlockAt(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
                break;
            case "as":
                dispatch(player, Arrays.copyOfRange(words, 2, words.length));
                break;
            case "click":
                Block clicked = player.getTargetBlock(null, 5);
                boolean air = clicked.getType() == Material.AIR;
                player.setSneaking(words.length > 2 && words[2].equals("sneak"));
                player.openInventory(null);
                PlayerInteractEvent click = new PlayerInteractEvent(player, air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, air ? null : clicked);
                pluginManager.callEvent(click);
                Inventory opened = player.getOpenInventory();
                print("[" + words[1] + "] click " + (click.isCancelled() ? "cancelled" : "not cancelled") + ", opened " + (opened == null ? "nothing" : opened));
                break;
            case "break":
                Block broken = player.getTargetBlock(null, 5);
                pluginManager.callEvent(new BlockBreakEvent(broken, player));
                // The block becomes air even when a listener cancels the event, unlike Bukkit,
                // which leaves the block of a cancelled break in place.
                broken.setType(Material.AIR);
                break;
            default:
                dispatch(console, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public void print(String message) {
        out.println(message);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        // The holder is dropped in this stub, unlike Bukkit, whose inventory returns it from
        // getHolder.
        return new Inventory(type, title);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
