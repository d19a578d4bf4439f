package com.ixvonix.lib;

import android.util.SparseArray;

/** Listens to a media player's analytics events (the app plays no media itself). */
public interface PlayerAnalyticsListener {
    /** The video size changed. */
    default void onVideoSizeChanged(VideoSizeInfo videoSize) {
    }

    /** The events of one player iteration, after their single callbacks were told. */
    default void onEvents(PlayerEventSource player, Events events) {
    }

    /** The flags of the events of one iteration, with the event time of each flag. */
    final class Events {
        public final BooleanSparseSet flags;
        private final SparseArray<Object> eventTimes;

        public Events(BooleanSparseSet flags, SparseArray<Object> eventTimes) {
            this.flags = flags;
            SparseArray<Object> times = new SparseArray<>(flags.getSize());
            for (int i = 0; i < flags.getSize(); i++) {
                int event = flags.getKeyAt(i);
                times.append(event, eventTimes.get(event));
            }
            this.eventTimes = times;
        }

        public boolean contains(int event) {
            return flags.keys.get(event);
        }

        public int size() {
            return flags.getSize();
        }

        /** The event time of the flag, or null when the flag is not among the events. */
        public Object getEventTime(int event) {
            return eventTimes.get(event);
        }
    }
}
