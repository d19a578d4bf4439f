// Stand-in for the cursor function of datatransport's SQLiteEventStore (not served) that reads
// event_metadata rows (event_id, name, value): each event id maps to the set of its metadata.
package com.ixvonix.lib;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EventMetadataReader implements EventStore.EventCallback {
    private final Map<Long, Set<EventStore.Metadata>> metadataByEvent;

    public EventMetadataReader(Map<Long, Set<EventStore.Metadata>> metadataByEvent) {
        this.metadataByEvent = metadataByEvent;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        // Rows with the same event id add to one set; equal name/value pairs collapse.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventStore.Metadata> set = metadataByEvent.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                metadataByEvent.put(eventId, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
