/*
 * Glide listener that, when a drawable is ready, hides the loading view of the given image holder;
 * a failed load leaves it shown.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class HideLoadingListener implements RequestListener<Drawable> {
    public final DesignerListAdapter.ImageHolder holder;

    public HideLoadingListener(DesignerListAdapter.ImageHolder imageHolder) {
        this.holder = imageHolder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        // The holder's loadingView is read at this moment and must not be null here.
        this.holder.loadingView.setVisibility(8);
        // False lets Glide set the drawable on its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // False leaves error handling to Glide.
        return false;
    }
}
