// Stand-in for the Bukkit API's PlayerKickEvent: fired by Player.kickPlayer; a cancelled kick leaves
// the player online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerKickEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    /**
     * The reason and leave message are fixed here; Bukkit's event also lets listeners change both.
     */
    private final String reason;
    private final String leaveMessage;
    private boolean cancelled;

    public PlayerKickEvent(Player player, String reason, String leaveMessage) {
        this.player = player;
        this.reason = reason;
        this.leaveMessage = leaveMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public String getReason() {
        return reason;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
