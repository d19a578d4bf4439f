package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** URL checks for the download queue. */
public final class UrlUtils {
    /** Scheme of files served by a local Fetch file server; these need no network check. */
    public static final String FILE_SERVER_SCHEME = "fetchlocal://";

    private UrlUtils() {}

    /** True when the URL points at a local Fetch file server ("fetchlocal://host:port/..."). */
    public static boolean isServerUrl(@Nullable String url) {
        return url != null && url.regionMatches(true, 0, FILE_SERVER_SCHEME, 0, FILE_SERVER_SCHEME.length());
    }
}
