/*
 * Stand-in of the third-party update checker, not the real one: its server can't be reached here.
 * The constructor reads a JSON feed of the plugin's files, oldest first, each with a "name" such as
 * "ImmortalAnvils v1.2", from the URL in the system property updater.feed (http: or file: on this
 * machine), and compares the version at the end of the newest name with the plugin's own. With the
 * property unset no request is made and the check fails.
 */
package com.belranix.immortalanvils;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
    public enum UpdateType { NO_DOWNLOAD }

    public enum UpdateResult { UPDATE_AVAILABLE, NO_UPDATE, FAILED }

    private UpdateResult result = UpdateResult.FAILED;
    private String latestName;

    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
        String feed = System.getProperty("updater.feed");
        if (feed == null) {
            return;
        }
        try (Reader in = new InputStreamReader(new URL(feed).openStream(), StandardCharsets.UTF_8)) {
            JsonArray files = JsonParser.parseReader(in).getAsJsonArray();
            latestName = files.get(files.size() - 1).getAsJsonObject().get("name").getAsString();
            String version = latestName.substring(latestName.lastIndexOf(' ') + 1).replaceFirst("^v", "");
            result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
        } catch (Exception e) {
            result = UpdateResult.FAILED;
        }
    }

    public UpdateResult getResult() {
        return result;
    }

    public String getLatestName() {
        return latestName;
    }
}
