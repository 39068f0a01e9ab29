// Stand-in for the Bukkit API's Bukkit class: static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
