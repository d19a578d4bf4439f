package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/** Image loading into views. */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Loads an event's picture (url or file path) into the view. */
    public static void setCardResourceToPics(ImageView view, String url, RequestListener<android.graphics.drawable.Drawable> listener) {
        Glide.with(view).load(url).listener(listener).into(view);
    }
}
