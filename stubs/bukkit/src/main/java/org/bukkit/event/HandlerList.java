// Stand-in for the Bukkit API's HandlerList: the listener methods of one event class, in priority order.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandlerList {

    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Registration> registrations = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    // A new server starts without the listeners of the one before it.
    public static void unregisterAll() {
        for (HandlerList handlers : ALL)
            handlers.registrations.clear();
    }

    public void register(Listener listener, Method method, EventPriority priority) {
        registrations.add(new Registration(listener, method, priority));
        registrations.sort(Comparator.comparing(Registration::priority));
    }

    public void call(Event event) {
        for (Registration registration : List.copyOf(registrations)) {
            try {
                registration.method().invoke(registration.listener(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private record Registration(Listener listener, Method method, EventPriority priority) {
    }
}
