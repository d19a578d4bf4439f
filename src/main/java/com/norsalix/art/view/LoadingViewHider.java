/*
 * Glide listener that hides the given loading view when a drawable has loaded; a failure leaves
 * the view as it is.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class LoadingViewHider implements RequestListener<Drawable> {
    public final ItemLoadingView loadingView;

    public LoadingViewHider(ItemLoadingView itemLoadingView) {
        this.loadingView = itemLoadingView;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        // 8 is View.GONE.
        this.loadingView.setVisibility(8);
        // False lets Glide set the drawable on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // False leaves error handling to Glide.
        return false;
    }
}
