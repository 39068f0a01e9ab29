/*
 * Base for the plugin's listeners: it keeps the plugin reference, and each subclass registers
 * itself in initializeHandler.
 */
package pl.valririx.antikick.handlers;

import org.bukkit.event.Listener;

import pl.valririx.antikick.AntiKickPlugin;

public abstract class Handler implements Listener {

    protected final AntiKickPlugin plugin;

    public Handler(AntiKickPlugin plugin) {
        this.plugin = plugin;
    }

    public abstract void initializeHandler();
}
