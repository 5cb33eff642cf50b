package io.github.melverio.relib.api;

/**
 * Base interface for ReLib events that can be subscribed to using {@link io.github.melverio.relib.event.EventBus}.
 */
public interface Event {



}
