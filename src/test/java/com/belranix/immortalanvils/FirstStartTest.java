/*
 * Starts one server in a temporary folder before all tests, so every test shares its worlds,
 * players, anvils.yml and the plugin's in-memory anvil list. The feed is set before the start, so
 * the plugin's check while enabling already sees a newer version. Each test places its anvils at
 * its own x coordinate, and counts come from AnvilsConfig.getList() rather than fixed numbers,
 * because no test may depend on another's order.
 */
package com.belranix.immortalanvils;

import static com.belranix.immortalanvils.ConsoleServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.belranix.utils.AnvilsConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plugin's first start in an empty server folder, with a feed that offers a newer version. */
class FirstStartTest {
    /**
     * The whole of a fresh anvils.yml, and also the prefix that every later save writes again,
     * because the FileConfiguration header is kept on load.
     */
    static final String HEADER = "# Immortal Anvil's Database - DO NOT TOUCH!\n";
    /**
     * Ends the bare command's reply: when the executor returns false, the console server prints
     * the usage from plugin.yml, with <command> replaced by the typed label.
     */
    static final String USAGE = "/immortalanvils [help|set|delete|check|list|reload|update]";
    static String startup, anvils;

    @BeforeAll
    static void startServer(@TempDir Path dir) throws Exception {
        // The update check reads only the last, newest name and takes the version after its last
        // space, v1.2, which differs from the plugin's 1.0.
        Path feed = Files.writeString(dir.resolve("feed.json"), "[{\"name\":\"ImmortalAnvils v1.0\"},{\"name\":\"ImmortalAnvils v1.2\"}]");
        // Set before start because the startup output must already contain the update notice.
        System.setProperty("updater.feed", feed.toUri().toString());
        startup = start(dir);
        anvils = read("anvils.yml");
        // Later console lines look players up by name, so both must join first; only Op is an op.
        run("join Op op", "join Guest");
    }

    @Test
    void firstStartWritesConfigAndDatabaseWithoutVersionWarning() throws Exception {
        assertEquals("config-version: 1.1\nauto-update-check: true\n", read("config.yml"));
        assertEquals(HEADER, anvils);
        assertFalse(startup.contains("outdated configuration"), startup);
    }

    @Test
    void newerVersionInFeedIsReportedAtStartByUpdateAndOnJoin() {
        assertTrue(startup.contains("There is an update available."), startup);
        assertTrue(run("immortalanvils update").contains("There is an available update!"));
        String op = run("join Admin op");
        assertTrue(op.contains("ImmortalAnvils is outdated!"), op);
        assertFalse(op.contains("different version of the configuration"), op);
        assertEquals("", run("join Visitor"));
        // Mod's first join prints nothing; the rejoin keeps the same player, so the granted
        // immortalanvils.update alone brings the notice.
        assertTrue(run("join Mod", "perm Mod immortalanvils.update", "join Mod").contains("[Mod] §c§lImmortalAnvils is outdated!"));
    }

    @Test
    void bannerShowsVersionHintAndUsage() {
        assertEquals("§bImmortalAnvils 1.0 by ExampleDev\n§bFor help type /immortalanvils help\n" + USAGE + "\n", run("immortalanvils"));
    }

    @Test
    void helpListsCommandsOnlyWithPermission() {
        assertTrue(run("immortalanvils ?").contains("/immortalanvils check - Check if you're looking at an Immortal Anvil"));
        assertTrue(run("as Guest immortalanvils help").contains("[Guest] §cYou don't have permission to use this command!"));
        assertTrue(run("perm Guest immortalanvils.help", "as Guest immortalanvils help").contains("[Guest] §b  /immortalanvils set"));
    }

    @Test
    void setStoresTheAnvilOnceAndRefusesOtherTargetsAndSenders() throws Exception {
        run("block world 10 64 -3 ANVIL", "look Op world 10 64 -3", "as Op immortalanvils set");
        assertTrue(run("as Op immortalanvils set").contains("You have set a new Immortal anvil!"));
        // Counts matches by splitting with limit -1, which keeps a trailing empty piece, so one
        // match at the file's end still gives 2 pieces and a count of 1; a repeated set must not
        // add a second entry.
        assertEquals(1, read("anvils.yml").split("world;10.0;64.0;-3.0", -1).length - 1);
        assertTrue(run("as Op immortalanvils check").contains("Immortal: §aTrue"));
        assertTrue(run("block world 1 64 1 STONE", "look Op world 1 64 1", "as Op immortalanvils set").contains("You must be looking at an anvil!"));
        assertTrue(run("immortalanvils set").contains("You can't run this command from the console."));
        assertTrue(run("look Guest world 10 64 -3", "as Guest immortalanvils set").contains("You don't have permission"));
    }

    @Test
    void deleteRemovesOnlyARegisteredAnvil() throws Exception {
        run("block world 20 64 0 ANVIL", "look Op world 20 64 0", "as Op immortalanvils set");
        assertTrue(run("as Op immortalanvils delete").contains("You have deleted an Immortal anvil."));
        assertFalse(read("anvils.yml").contains("world;20.0;64.0;0.0"));
        assertFalse(AnvilsConfig.getList().contains("world;20.0;64.0;0.0"));
        assertTrue(run("as Op immortalanvils delete").contains("This is not an Immortal anvil."));
    }

    @Test
    void checkTellsWhetherAnAnvilIsImmortal() {
        run("block world 30 64 0 ANVIL", "block world 31 64 0 ANVIL", "block world 32 64 0 DIRT", "look Op world 30 64 0", "as Op immortalanvils set");
        assertTrue(run("as Op immortalanvils check").contains("[Op] §7§lImmortal: §aTrue"));
        assertTrue(run("look Op world 31 64 0", "as Op immortalanvils check").contains("[Op] §7§lImmortal: §cFalse"));
        assertTrue(run("look Op world 32 64 0", "as Op immortalanvils check").contains("not an ANVIL"));
        assertTrue(run("look Guest world 30 64 0", "as Guest immortalanvils check").contains("You don't have permission"));
    }

    @Test
    void listShowsEachAnvilAndTheTotal() {
        run("block world 40 65 7 ANVIL", "look Op world 40 65 7", "as Op immortalanvils set");
        String list = run("as Op immortalanvils list");
        assertTrue(list.contains("[Op]  §e- 40.0/65.0/7.0"), list);
        assertTrue(list.contains("Total Anvils: §e" + AnvilsConfig.getList().size()), list);
        // Every entry carries the marker and the total line does not, so the number of pieces
        // minus one equals the number of entries.
        assertEquals(AnvilsConfig.getList().size(), list.split("§e- ").length - 1);
    }

    @Test
    void unknownSubcommandPointsAtTheHelpCommand() {
        String reply = run("immortalanvils foo");
        assertTrue(reply.startsWith("§cThat is not a valid command! Try with /immortalanvils help\n"), reply);
        // Runs the reply's own suggestion as a console line, cut from /immortalanvils help to the
        // end of that line; dispatch strips the slash, so the suggestion must be a working
        // command.
        assertTrue(run(reply.substring(reply.indexOf("/immortalanvils help")).split("\n")[0]).contains("Display all commands"));
    }

    @Test
    void breakingARegisteredAnvilUnregistersItAndLeavesOthersAlone() throws Exception {
        run("block world 50 64 0 ANVIL", "look Op world 50 64 0", "as Op immortalanvils set");
        // Guest has no permissions, so breaking a registered anvil needs none; the notice goes to
        // the player who broke it.
        assertTrue(run("look Guest world 50 64 0", "break Guest").contains("[Guest] §bYou removed an Immortal Anvil."));
        assertFalse(read("anvils.yml").contains("world;50.0;64.0;0.0"));
        assertFalse(AnvilsConfig.getList().contains("world;50.0;64.0;0.0"));
        assertEquals("", run("block world 51 64 0 ANVIL", "look Guest world 51 64 0", "break Guest"));
        assertEquals("", run("block world 52 64 0 STONE", "look Guest world 52 64 0", "break Guest"));
    }

    @Test
    void rightClickOpensTheOneSharedInventoryUnlessSneakingOrOrdinary() {
        run("block world 60 64 0 ANVIL", "block world 61 64 0 ANVIL", "look Op world 60 64 0", "as Op immortalanvils set", "look Guest world 60 64 0");
        String op = run("click Op"), guest = run("click Guest");
        assertTrue(op.startsWith("[Op] click cancelled, opened ANVIL inventory 'ImmortalAnvils' #"), op);
        // Equal text from the # onward for Op and Guest is what marks the inventory as shared
        // rather than one per player.
        assertEquals(op.substring(op.indexOf('#')), guest.substring(guest.indexOf('#')));
        // Sneaking leaves the click alone; the console server clears the open inventory before
        // each click, so nothing means nothing was opened.
        assertEquals("[Guest] click not cancelled, opened nothing\n", run("click Guest sneak"));
        assertEquals("[Guest] click not cancelled, opened nothing\n", run("look Guest world 61 64 0", "click Guest"));
    }

    @Test
    void saveListWritesExactlyTheInMemoryList() throws Exception {
        // Replaces the shared list and drops other tests' anvils; tests that need the list compare
        // against it live.
        AnvilsConfig.getList().clear();
        AnvilsConfig.getList().add("world;70.0;64.0;0.0");
        AnvilsConfig.saveList();
        assertEquals(HEADER + "anvils:\n- world;70.0;64.0;0.0\n", read("anvils.yml"));
    }
}
