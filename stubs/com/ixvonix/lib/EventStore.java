// Stand-in for datatransport's SQLiteEventStore (not served): the store of queued analytics
// events, as the app's dispatchers name it. Only the dropped-event counts are kept, in memory;
// no transport work happens.
package com.ixvonix.lib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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

    /** How many events one upload batch takes at most (datatransport's default). */
    public static final int LOAD_BATCH_SIZE = 200;

    /** One metadata entry (name/value) of a stored event. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && Objects.equals(name, ((Metadata) other).name)
                    && Objects.equals(value, ((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, value);
        }
    }

    public int getLoadBatchSize() {
        return LOAD_BATCH_SIZE;
    }

    /** The stored events of the context, up to limit; this stand-in queues none. */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        return new ArrayList<>();
    }

    /** Runs the function on the cursor and closes the cursor, whatever the function does. */
    public static Object withCursor(Cursor cursor, EventCallback function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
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
