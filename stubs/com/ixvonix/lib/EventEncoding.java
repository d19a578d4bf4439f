// Stand-in for datatransport's Encoding (not served): the name of an event payload's format.
package com.ixvonix.lib;

public final class EventEncoding {
    public final String name;

    private EventEncoding(String name) {
        this.name = name;
    }

    public static EventEncoding of(String name) {
        return new EventEncoding(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventEncoding && name.equals(((EventEncoding) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
