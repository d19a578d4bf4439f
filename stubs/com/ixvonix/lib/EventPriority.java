// Stand-in for datatransport's Priority (not served): how urgently a backend's events are sent.
package com.ixvonix.lib;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
