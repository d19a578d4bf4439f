package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/** Loads event pictures (url or drawable id) into image views with Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** The request for the picture, cached on disk; the caller adds its options and starts it. */
    public static RequestBuilder<Drawable> load(ImageView view, Object model) {
        return Glide.with(view.getContext()).asDrawable().load(model).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /** Loads the picture into the view now; listener may be null. */
    public static void load(ImageView view, Object model, RequestListener<Drawable> listener) {
        GifLoader.load(view, model, listener);
    }
}
