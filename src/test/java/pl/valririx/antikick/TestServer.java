package pl.valririx.antikick;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/**
 * A stand-in server whose plugins/ holds the AntiKick jar as built and the stand-in plug-ins named.
 */
class TestServer {

    final Server server;
    private final Path plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    TestServer(Path folder, String... stubJars) throws Exception {
        this.plugins = Files.createDirectories(folder.resolve("plugins"));
        Files.copy(Path.of(System.getProperty("antikick.jar")), plugins.resolve("AntiKick.jar"), REPLACE_EXISTING);
        for (String jar : stubJars)
            Files.copy(Path.of("stubs", jar, "target", jar + "-1.0.jar"), plugins.resolve(jar + ".jar"));
        this.server = new Server(folder.toFile(), new PrintStream(output, true, UTF_8));
    }

    TestServer write(String plugin, String config) throws Exception {
        Files.createDirectories(plugins.resolve(plugin));
        Files.writeString(plugins.resolve(plugin + "/config.yml"), config);
        return this;
    }

    // The bundled config.yml with each pair of texts, old then new, replaced.
    TestServer config(String... edits) throws Exception {
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
        for (int i = 0; i < edits.length; i += 2)
            config = config.replace(edits[i], edits[i + 1]);
        return write("AntiKick", config);
    }

    // As the server's start: enables the plug-ins and ticks once.
    String start(String... lines) throws Exception {
        server.loadPlugins();
        server.tick();
        return run(lines);
    }

    // Returns all that the server has printed.
    String run(String... lines) {
        for (String line : lines) {
            server.tick();
            server.command(line);
        }
        return output.toString(UTF_8);
    }
}
