// Stand-in for a bundled SDK's failure helper (not served): the check the app's dispatchers call.
package com.ixvonix.lib;

public final class ObjectChecks {
    private ObjectChecks() {
    }

    /** Always throws: value reached a place it must not. */
    public static void fail(Object value) {
        throw new IllegalStateException("Unexpected: " + value);
    }
}
