// Stand-in for the Bukkit API's Player: what reaches the player prints after the name, a component
// message as its JSON. A player holds only the permissions given at join, op or not.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;

public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final Set<String> permissions;
    private final Spigot spigot = new Spigot();

    public Player(String name, boolean op, Set<String> permissions) {
        this.name = name;
        // Offline-mode servers derive the UUID from the name.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /**
     * Only the permissions from the join line count, op or not; in Bukkit an op also holds any
     * permission that defaults to op, as unregistered ones do.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().getOut().println("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return spigot;
    }

    public void kickPlayer(String message) {
        PlayerKickEvent event = new PlayerKickEvent(this, message, name + " left the game");
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            Bukkit.getServer().getOut().println("The kick of " + name + " was cancelled");
        } else {
            Bukkit.getOnlinePlayers().remove(this);
            Bukkit.getServer().getOut().println(name + " was kicked: " + message);
        }
    }

    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            Player.this.sendMessage(ComponentSerializer.toString(components));
        }
    }
}
