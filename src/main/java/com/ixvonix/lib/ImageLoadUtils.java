package com.ixvonix.lib;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;

/** Shared Glide options for event artwork. */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** Full-colour decoding without a cross-fade, so artwork edges and colours stay exact. */
    public static BaseRequestOptions<?> applyPaintingOptions(BaseRequestOptions<?> request) {
        return request.format(DecodeFormat.PREFER_ARGB_8888).dontAnimate();
    }
}
