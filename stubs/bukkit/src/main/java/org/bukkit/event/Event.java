// Stand-in for the Bukkit API's Event: each event class names the HandlerList its listeners are in.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}
