package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/** Loads a picture that may be an animated GIF (url or drawable id) into an image view. */
public final class GifLoader {
    private GifLoader() {
    }

    public static void load(ImageView view, Object model) {
        load(view, model, null);
    }

    /** Glide decodes GIFs into animated drawables; listener may be null. */
    public static void load(ImageView view, Object model, RequestListener<Drawable> listener) {
        if (view == null || model == null) {
            return;
        }
        Glide.with(view.getContext()).asDrawable().load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(listener)
                .into(view);
    }
}
