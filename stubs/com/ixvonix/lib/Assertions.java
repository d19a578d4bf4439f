// Stand-in for ExoPlayer's Assertions (bundled by ad SDKs; not served): the argument checks the
// app's copies of its classes make.
package com.ixvonix.lib;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
