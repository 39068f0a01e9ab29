/*
 * Custom Bukkit event carrying the mutable set of kick hooks; listeners may add to it or swap it
 * with setHooks, and the kick handler keeps whatever getHooks returns after dispatch. Bukkit
 * requires the static getHandlerList alongside getHandlers.
 */
package pl.valririx.antikick.events;

import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import pl.valririx.antikick.hooks.AntiKickHook;

public class CreateHookListEvent extends Event {

    private static final HandlerList HANDLERS_LIST = new HandlerList();

    private Set<AntiKickHook> hooks;

    public CreateHookListEvent(Set<AntiKickHook> hooks) {
        this.hooks = hooks;
    }

    public Set<AntiKickHook> getHooks() {
        return hooks;
    }

    public void setHooks(Set<AntiKickHook> hooks) {
        this.hooks = hooks;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS_LIST;
    }
}
