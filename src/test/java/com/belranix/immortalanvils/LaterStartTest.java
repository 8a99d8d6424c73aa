/*
 * Starts on files from an earlier run, written before the start: a config.yml with the older
 * config-version 1.0 and one stored anvil. The feed's newest name matches the plugin's version.
 */
package com.belranix.immortalanvils;

import static com.belranix.immortalanvils.ConsoleServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A start on the files of an earlier run: an older config.yml, a stored anvil, a feed with this version. */
class LaterStartTest {
    static String startup;
    static Path dir;

    @BeforeAll
    static void startServer(@TempDir Path temp) throws Exception {
        dir = temp;
        // write resolves its paths against folder, which start only sets later.
        folder = dir;
        write("config.yml", "config-version: 1.0\nauto-update-check: true\n");
        write("anvils.yml", "# Immortal Anvil's Database - DO NOT TOUCH!\nanvils:\n- world;5.0;70.0;5.0\n");
        // The only feed entry is v1.0, which equals the plugin's version, so the check finds no
        // update.
        System.setProperty("updater.feed", Files.writeString(dir.resolve("feed.json"), "[{\"name\":\"ImmortalAnvils v1.0\"}]").toUri().toString());
        startup = start(dir);
    }

    @Test
    void storedAnvilsStayImmortalAcrossStopAndStart() throws Exception {
        run("block world 5 70 5 ANVIL", "join Steve op", "look Steve world 5 70 5");
        assertTrue(run("as Steve immortalanvils check").contains("Immortal: §aTrue"));
        server.stop();
        assertNull(ImmortalAnvils.getPlugin());
        // start builds a new server with no worlds or players, so the block and the join below
        // have to be made again.
        start(dir);
        assertNotNull(ImmortalAnvils.getPlugin());
        // A cancelled click on the anvil shows it was read back from anvils.yml.
        assertTrue(run("block world 5 70 5 ANVIL", "join Steve op", "look Steve world 5 70 5", "click Steve").contains("click cancelled"));
    }

    @Test
    void otherConfigVersionWarnsUntilReloadReadsTheFixedFile() throws Exception {
        assertTrue(startup.contains("§4You are using an outdated configuration file."), startup);
        assertTrue(run("join Alex op").contains("different version of the configuration file"));
        write("config.yml", "config-version: 1.1\nauto-update-check: true\n");
        // Adds an anvil without the plugin knowing; only reload makes it known.
        write("anvils.yml", read("anvils.yml") + "- world;6.0;70.0;5.0\n");
        assertTrue(run("immortalanvils reload").contains("configuration file reloaded!"));
        assertEquals("", run("join Alex op"));
        assertTrue(run("block world 6 70 5 ANVIL", "look Alex world 6 70 5", "as Alex immortalanvils check").contains("Immortal: §aTrue"));
        run("block world 7 70 5 ANVIL", "look Alex world 7 70 5", "as Alex immortalanvils set");
        // The new anvil follows the one added from outside, so saves keep the list's order.
        assertTrue(read("anvils.yml").contains("- world;6.0;70.0;5.0\n- world;7.0;70.0;5.0\n"), read("anvils.yml"));
    }

    @Test
    void sameVersionMissingOrBrokenFeedIsUpToDate() throws Exception {
        assertTrue(startup.contains("§aPlugin is up to date."), startup);
        assertTrue(run("immortalanvils update").contains("You are using the latest version!"));
        // A feed that is not a JSON list makes the check fail, and so does the unset property
        // below; both must still print up to date.
        System.setProperty("updater.feed", Files.writeString(dir.resolve("broken.json"), "{not a list").toUri().toString());
        out.reset();
        ImmortalAnvils.getPlugin().updateCheck();
        System.clearProperty("updater.feed");
        ImmortalAnvils.getPlugin().updateCheck();
        assertEquals(2, out.toString().split("Plugin is up to date.", -1).length - 1, out.toString());
        assertFalse(ImmortalAnvils.getPlugin().update_available);
    }
}
