package com.ixvonix.lib;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners of one kind; an Event is handed to each of them in turn. */
public final class ListenerList<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public interface Event<T> {
        void invoke(T listener);
    }

    public void add(T listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(Event<T> event) {
        for (T listener : listeners) event.invoke(listener);
    }
}
