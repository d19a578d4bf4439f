// Stand-in for Guava's ImmutableList as ExoPlayer 2 (bundled by ad SDKs; not served) uses it, as
// the app's dispatchers name it.
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class ArrayBackedList {
    /** The empty list. */
    public static final List EMPTY = Collections.emptyList();

    private ArrayBackedList() {
    }
}
