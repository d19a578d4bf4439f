package com.ixvonix.lib;

import com.bumptech.glide.RequestBuilder;

/** The options every preview image request of the lists starts from. */
public final class RequestDefaults {
    private RequestDefaults() {
    }

    /** No cross-fade: a recycled card shows its new picture at once. */
    public static <T> RequestBuilder<T> apply(RequestBuilder<T> builder) {
        return builder.dontAnimate();
    }
}
