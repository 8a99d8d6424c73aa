package com.belranix.immortalanvils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/** Starts the plugin in the stand-in server in a test's folder and feeds it console lines, as the README's start does. */
class ConsoleServer {
    static Path folder;
    static Server server;
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Starts the server and returns what the start printed. */
    static String start(Path dir) throws Exception {
        folder = dir;
        out.reset();
        server = new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server.start();
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs the console lines and returns what they printed. */
    static String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static Path data(String name) {
        return folder.resolve("plugins/ImmortalAnvils/" + name);
    }

    static String read(String name) throws IOException {
        return Files.readString(data(name));
    }

    static void write(String name, String text) throws IOException {
        Files.createDirectories(data(name).getParent());
        Files.writeString(data(name), text);
    }
}
