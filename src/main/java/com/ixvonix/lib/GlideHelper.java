package com.ixvonix.lib;

import com.bumptech.glide.RequestBuilder;

/** Common options of event-image loads. */
public final class GlideHelper {
    /** Event art comes from the network: give up after 30 s instead of hanging. */
    private static final int TIMEOUT_MS = 30_000;

    private GlideHelper() {
    }

    public static <T> RequestBuilder<T> prepare(RequestBuilder<T> builder) {
        return builder.timeout(TIMEOUT_MS);
    }
}
