// Stand-in for datatransport's PriorityMapping (not served): priorities as stored in the event
// database (their ordinal).
package com.ixvonix.lib;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static EventPriority fromValue(int value) {
        EventPriority[] values = EventPriority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
