package com.ixvonix.lib;

/**
 * One reported event as the event report screen lists it: its name and its parameters.
 */
public final class ReportEntry {
    public final Object title;
    public final Object detail;

    public ReportEntry(Object title, Object detail) {
        this.title = title;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "(" + title + ", " + detail + ")";
    }
}
