/*
 * Holds a backend name and compares by it alone, so two instances with the same name are equal and
 * hash alike as set members or map keys; equals and hashCode read backendName directly, so it must
 * not be null.
 */
package com.ixvonix.lib;

/** Where queued analytics events go (a backend name). */
public final class EventDestination {
    public final String backendName;

    public EventDestination(String backendName) {
        this.backendName = backendName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventDestination && ((EventDestination) o).backendName.equals(backendName);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode();
    }
}
