/*
 * Encodes a DroppedEventsLog onto an ObjectEncoderContext as two fields, the dropped-event count
 * and the reason. It uses one shared INSTANCE and two field descriptors built once when the class
 * loads.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements ObjectEncoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldDescriptor REASON_DESCRIPTOR;

    static {
        // Each descriptor carries a Protobuf property with its tag: 1 for the count, 3 for the
        // reason.
        HashMap countProperties = SyntheticOutlines.newHashMap(Protobuf.class, new ProtobufTag(1));
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldDescriptor("eventsDroppedCount", PropertyMaps.toProperties(countProperties));
        HashMap reasonProperties = SyntheticOutlines.newHashMap(Protobuf.class, new ProtobufTag(3));
        REASON_DESCRIPTOR = new FieldDescriptor("reason", PropertyMaps.toProperties(reasonProperties));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts assume only a DroppedEventsLog and an ObjectEncoderContext are passed; other
        // types throw ClassCastException.
        DroppedEventsLog log = (DroppedEventsLog) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Fields are written in tag order, count first.
        context.d(EVENTS_DROPPED_COUNT_DESCRIPTOR, log.eventsDroppedCount);
        context.b(REASON_DESCRIPTOR, log.reason);
    }
}
