/*
 * Holds two separate per-destination tables: EventStore collects pending events in a list for each
 * destination, and WorkScheduler keeps the latest attempt number scheduled for each destination.
 * The two share no state.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Queues analytics events per destination (eventStore) and schedules their sending (workScheduler). */
public final class TransportEventScheduler {
    public final EventStore eventStore = new EventStore();
    public final WorkScheduler workScheduler = new WorkScheduler();

    public static final class EventStore {
        private final Map<EventDestination, List<PendingEvent>> events = new ConcurrentHashMap<>();

        public synchronized void persist(EventDestination destination, PendingEvent event) {
            // computeIfAbsent creates the list on first use; the method is synchronized, so the
            // ArrayList is only added to under the store's lock.
            events.computeIfAbsent(destination, d -> new ArrayList<>()).add(event);
        }

        public synchronized List<PendingEvent> take(EventDestination destination) {
            // The destination's whole list is removed, so each event is handed out once; an
            // unknown destination gets a new empty list rather than null.
            List<PendingEvent> list = events.remove(destination);
            return list == null ? new ArrayList<>() : list;
        }
    }

    public static final class WorkScheduler {
        private final Map<EventDestination, Integer> attempts = new ConcurrentHashMap<>();

        /** Records that the destination's events are due to be sent (attempt number). */
        public void schedule(EventDestination destination, int attempt) {
            // A later call replaces the earlier attempt number; scheduledAttempt returns null for
            // a destination that was never scheduled.
            attempts.put(destination, attempt);
        }

        public Integer scheduledAttempt(EventDestination destination) {
            return attempts.get(destination);
        }
    }
}
