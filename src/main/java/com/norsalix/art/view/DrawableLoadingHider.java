/*
 * Glide request listener that hides the given loading view once a drawable is ready; a failed load
 * leaves that view as it is.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class DrawableLoadingHider implements RequestListener<Drawable> {
    public final ItemLoadingView loadingView;

    public DrawableLoadingHider(ItemLoadingView itemLoadingView) {
        this.loadingView = itemLoadingView;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        // 8 is View.GONE, so the placeholder is hidden and takes no layout space.
        this.loadingView.setVisibility(8);
        // Returning false lets Glide go on and set the drawable on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as showing an error drawable, to Glide.
        return false;
    }
}
