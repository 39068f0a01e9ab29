/*
 * Bootstraps the plugin on enable: it prepares the configuration files through a FileManager,
 * wraps them in a YAML-backed loader, checks for a newer release and then wires the two event
 * handlers. The loader must be assigned before PlayerKickHandler is built, because that handler
 * reads every setting in its constructor. The update checker must exist before the join handler
 * calls sendUpdateMessage.
 */
package pl.valririx.antikick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import pl.valririx.antikick.data.ConfigurationDataLoader;
import pl.valririx.antikick.data.YAMLConfigurationDataLoader;
import pl.valririx.antikick.files.FileManager;
import pl.valririx.antikick.handlers.PlayerJoinHandler;
import pl.valririx.antikick.handlers.PlayerKickHandler;

public class AntiKickPlugin extends JavaPlugin {

    private ConfigurationDataLoader loader;
    private Update update;

    @Override
    public void onEnable() {
        FileManager manager = new FileManager(this);
        // The banner is printed only when the FileManager reports its files as not loaded.
        if (!manager.isLoaded()) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "--------------------------------------");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "             " + this.getDescription().getName() + " v." + this.getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " author: jdoe                         ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " Thank you for downloading my plugin! ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " If you have a question or you found  ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " bug, write to me on discord          ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " (jdoe#0000).                         ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " GL & HF                              ");
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "--------------------------------------");
        }
        this.loader = new YAMLConfigurationDataLoader(manager);
        // Runs the file check before any setting is read below.
        loader.createDataPlace();
        this.update = new Update(this);

        // The config flag is tested first, so the remote version lookup is skipped entirely when
        // update messages are off. Players already online, such as after a reload, get the notice
        // here because the join listener only covers later joins.
        if (loader.sendUpdateMessage() && !update.isLastestVersion()) {
            new PlayerJoinHandler(this).initializeHandler();
            for (Player player : Bukkit.getOnlinePlayers())
                sendUpdateMessage(player);
        }
        AntiKickPlugin plugin = this;
        // Registered one tick later so other plugins can listen for CreateHookListEvent
        new BukkitRunnable(){
            @Override
            public void run() {
                new PlayerKickHandler(plugin).initializeHandler();
            }
        }.runTaskLater(this, 1L);
    }

    public ConfigurationDataLoader getLoader() {
        return loader;
    }

    public void sendUpdateMessage(CommandSender sender) {
        update.sendUpdateMessage(sender);
    }
}
