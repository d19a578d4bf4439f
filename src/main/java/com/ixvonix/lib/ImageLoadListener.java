/*
 * Glide request listener that logs the root causes of a failed image load under the
 * "SetImageByUrlUtils" tag. Both callbacks return false, so Glide still delivers the result or the
 * error to its target as usual.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class ImageLoadListener implements RequestListener {
    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
        // Glide may report a failure without an exception, so logging happens only when one is
        // present.
        if (e != null) {
            e.logRootCauses("SetImageByUrlUtils");
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
