/*
 * Glide listener that hides the given loading view once a GIF has loaded; a failed load leaves the
 * view visible.
 */
package com.norsalix.art.view;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class GifLoadingViewHider implements RequestListener<GifDrawable> {

    public final ItemLoadingView loadingView;

    public GifLoadingViewHider(ItemLoadingView itemLoadingView) {
        this.loadingView = itemLoadingView;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        GifDrawable gifDrawable = resource;
        // 8 is View.GONE.
        this.loadingView.setVisibility(8);
        // False lets Glide go on and set the GIF on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<GifDrawable> target, boolean isFirstResource) {
        // False leaves failure handling, such as an error drawable, to Glide.
        return false;
    }
}
