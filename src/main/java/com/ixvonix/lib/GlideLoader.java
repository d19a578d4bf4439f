/*
 * Returns an unstarted request for a url, tied to the view's lifecycle; the caller adds options
 * and calls into.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/** Starts an image request for a view. */
public final class GlideLoader {
    private GlideLoader() {}

    public static RequestBuilder<Drawable> load(ImageView view, String url) {
        return Glide.with(view).load(url);
    }
}
