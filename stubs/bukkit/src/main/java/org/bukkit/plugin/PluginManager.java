// Stand-in for the Bukkit API's PluginManager: the enabled plug-ins, and the listeners of each event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();

    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    // Each @EventHandler method goes into the HandlerList that its event class's getHandlerList returns.
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null)
                continue;
            try {
                HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                method.setAccessible(true);
                handlers.register(listener, method, handler.priority());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}
