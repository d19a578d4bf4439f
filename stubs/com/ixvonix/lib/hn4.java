// Stand-in for Ktor's URL helpers (URLUtilsKt; Ktor is not in the build; the app's copy is renamed
// hn4). No request is sent here.
package com.ixvonix.lib;

public final class hn4 {
    private hn4() {
    }

    /** takeFrom: the builder now holds urlString. */
    public static StringBuilder b(StringBuilder urlBuilder, String urlString) {
        urlBuilder.setLength(0);
        urlBuilder.append(urlString);
        return urlBuilder;
    }
}
