/*
 * Sends the update notice to each joining player; Update.sendUpdateMessage skips those who are
 * neither op nor hold antikick.update.message. Registered only when an update was found.
 */
package pl.valririx.antikick.handlers;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

import pl.valririx.antikick.AntiKickPlugin;

public class PlayerJoinHandler extends Handler {

    public PlayerJoinHandler(AntiKickPlugin plugin) {
        super(plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.sendUpdateMessage(event.getPlayer());
    }

    @Override
    public void initializeHandler() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
}
