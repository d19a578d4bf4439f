/*
 * Glide listener for a search result item: once a drawable is ready, it hides the holder's loading
 * animation and then records the holder's position in a set of loaded positions. A failed load
 * changes neither.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class LoadedItemListener implements RequestListener<Drawable> {
    public final SearchResultAdapter.TaskItemViewHolder listener;

    /**
     * Positions whose image has finished loading; null turns recording off.
     */
    public final Set<Integer> loadedPositions;

    public LoadedItemListener(SearchResultAdapter.TaskItemViewHolder itemHolder, Set<Integer> set) {
        this.listener = itemHolder;
        this.loadedPositions = set;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        ItemLoadingView itemLoadingView = this.listener.animationView;
        // A holder without an animation view is skipped; 8 is View.GONE.
        if (itemLoadingView != null) {
            itemLoadingView.setVisibility(8);
        }
        Set<Integer> set = this.loadedPositions;
        if (set != null) {
            // The position is taken when loading finishes; a duplicate add leaves the set
            // unchanged.
            set.add(Integer.valueOf(this.listener.getPosition()));
        }
        // False lets Glide set the drawable on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
