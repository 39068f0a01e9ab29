// Stand-in for the Bukkit API's JavaPlugin: the base of a plug-in's main class, given its jar and data
// folder by the stand-in Server. Its log prints to the server's output.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.jar.JarFile;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File file;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    public void init(PluginDescriptionFile description, File file, File dataFolder) {
        this.description = description;
        this.file = file;
        this.dataFolder = dataFolder;
        this.logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                PrintStream out = Bukkit.getServer().getOut();
                out.println("[" + record.getLevel() + "] [" + getName() + "] " + record.getMessage());
                if (record.getThrown() != null)
                    record.getThrown().printStackTrace(out);
            }
        };
    }

    @Override
    public void onEnable() {
    }

    // Read once; nothing from the jar is merged in.
    public FileConfiguration getConfig() {
        // A missing config.yml makes this throw UncheckedIOException, where Bukkit returns an
        // empty configuration backed by the jar's defaults.
        if (config == null)
            this.config = new FileConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        File target = new File(dataFolder, "config.yml");
        if (target.exists())
            return;
        dataFolder.mkdirs();
        try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getEntry("config.yml"))) {
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }
}
