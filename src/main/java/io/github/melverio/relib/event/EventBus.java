/*
 * Static publish-subscribe registry that maps event classes to listener lists. Post delivers an
 * event to the listeners registered for its exact runtime class, in subscription order.
 */
package io.github.melverio.relib.event;

import io.github.melverio.relib.api.Event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventBus {

    private EventBus() {}

    private static final Map<Class<? extends Event>, List<Consumer<? extends Event>>> LISTENER_MAP = new ConcurrentHashMap<>();

    public static <T extends Event> void subscribe(Class<T> eventClass, Consumer<T> listener) {
        LISTENER_MAP.computeIfAbsent(eventClass, k -> new CopyOnWriteArrayList<>())
                .add(listener);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Event> void post(T event) {
        // The lookup uses the exact class, so listeners subscribed to a supertype or interface are
        // not called for subclass events.
        List<Consumer<? extends Event>> listeners = LISTENER_MAP.get(event.getClass());
        if (listeners == null) return;
        listeners.forEach(l -> ((Consumer<T>) l).accept(event));
    }

}
