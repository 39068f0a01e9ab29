package pl.valririx.antikick.files;

import java.io.File;

import pl.valririx.antikick.AntiKickPlugin;

public class FileManager {

    private final AntiKickPlugin plugin;

    public FileManager(AntiKickPlugin plugin) {
        this.plugin = plugin;
    }

    public AntiKickPlugin getPlugin() {
        return plugin;
    }

    /**
     * Writes the bundled config.yml into the data folder; a config.yml already there is kept.
     */
    public void checkFiles() {
        plugin.saveDefaultConfig();
    }

    public boolean isLoaded() {
        return new File(plugin.getDataFolder(), "config.yml").exists();
    }
}
