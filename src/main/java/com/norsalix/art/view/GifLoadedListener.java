/*
 * Glide listener for animated GIF loads: once a GIF is ready, it records the holder's position in
 * a set of loaded positions and hides the holder's loading animation. A failed load changes
 * nothing.
 */
package com.norsalix.art.view;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class GifLoadedListener implements RequestListener<GifDrawable> {
    /**
     * Positions whose image has finished loading; when null, positions are not recorded.
     */
    public final Set<Integer> positions;

    public final SearchResultAdapter.TaskItemViewHolder holder;

    public GifLoadedListener(SearchResultAdapter.TaskItemViewHolder holder, Set set) {
        this.positions = set;
        this.holder = holder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        GifDrawable gifDrawable = resource;
        Set<Integer> set = this.positions;
        if (set != null) {
            // Adding a position that is already present has no effect, because it is a set.
            set.add(Integer.valueOf(this.holder.getPosition()));
        }
        ItemLoadingView itemLoadingView = this.holder.animationView;
        if (itemLoadingView != null) {
            // 8 is View.GONE; a holder without an animation view is skipped.
            itemLoadingView.setVisibility(8);
        }
        // False lets Glide display the GIF on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
