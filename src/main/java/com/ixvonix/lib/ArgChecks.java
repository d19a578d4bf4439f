package com.ixvonix.lib;

/**
 * Argument checks under the name the app calls.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Throws a NullPointerException naming the argument when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
