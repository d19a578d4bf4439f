/*
 * Glide listener tied to one theme-list holder. The success and failure callbacks both hide the
 * holder's loadingView, so the spinner goes away either way. Each returns false, so Glide still
 * hands the image or its error placeholder to the target as usual.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides a theme item's loading indicator once its preview has loaded or failed. */
public final class PreviewRequestListener implements RequestListener<Drawable> {
    public final ModuleThemeListAdapter.ThemeViewHolder holder;

    public PreviewRequestListener(ModuleThemeListAdapter.ThemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    private void hideLoading() {
        // loadingView may be null for a holder without one; then the call does nothing.
        if (holder.loadingView != null) holder.loadingView.setVisibility(android.view.View.GONE);
    }
}
