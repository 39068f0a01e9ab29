// Stand-in for the Bukkit API's CommandSender: whoever a message can reach, a player or the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String permission);
}
