// Stand-in for datatransport's SQLiteEventStore (not served): the store of queued analytics
// events, as the app's dispatchers name it. Only the dropped-event counts are kept, in memory;
// no transport work happens.
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

public class EventStore {
    /** The payload encoding stored events get when none is given (protobuf). */
    public static final EventEncoding DEFAULT_ENCODING = EventEncoding.of("proto");

    /** A step run on a value the store hands over (a database, a cursor). */
    public interface EventCallback {
        Object apply(Object value);
    }

    /** The store's wall clock. */
    public interface Clock {
        long getTime();
    }

    public final Clock clock = System::currentTimeMillis;

    /** A step run on a cursor of the store's database. */
    public interface CursorFunction {
        Object apply(Object cursor);
    }

    private final Map<String, Long> droppedCounts = new HashMap<>();

    /** Forgets the dropped-event counts (after they were uploaded). */
    public synchronized void resetMetrics() {
        droppedCounts.clear();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public synchronized void recordEventDropped(int count, DroppedEventLog.Reason reason, String logSource) {
        String key = reason + "/" + logSource;
        Long previous = droppedCounts.get(key);
        droppedCounts.put(key, (previous == null ? 0L : previous) + count);
    }
}
