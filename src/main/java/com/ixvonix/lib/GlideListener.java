/*
 * Connects a category cell's image request to its loading animation, which is hidden only when the
 * picture arrives.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides a category cell's loading animation once its picture is shown. */
public final class GlideListener implements RequestListener<Drawable> {
    private final CategoryListAdapter.CategoryViewHolder holder;

    public GlideListener(CategoryListAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the loading view stays visible; returning false lets Glide apply its usual
        // failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }
}
