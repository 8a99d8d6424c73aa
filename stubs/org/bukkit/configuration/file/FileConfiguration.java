/* Stand-in of the Bukkit server API, not the real one: only what the plugin and the console start call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file; the comment lines at the top of a loaded file are its header, which save writes again. */
public class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();
    private String header = "";

    /**
     * Paths are single top-level keys in this stub, unlike Bukkit, where dots lead into nested
     * sections.
     */
    public double getDouble(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List) {
            for (Object item : (List<?>) values.get(path)) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public void load(File file) throws IOException {
        String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        StringBuilder comments = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            comments.append(line).append('\n');
        }
        Map<String, Object> loaded = new Yaml().load(text);
        values = loaded == null ? new LinkedHashMap<>() : loaded;
        header = comments.toString();
    }

    /**
     * Parent folders are not created here, unlike Bukkit's save, which makes them first.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String body = values.isEmpty() ? "" : new Yaml(options).dump(values);
        Files.writeString(file.toPath(), header + body, StandardCharsets.UTF_8);
    }
}
