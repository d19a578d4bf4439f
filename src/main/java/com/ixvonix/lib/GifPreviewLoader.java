/*
 * Swaps a painting cell's still preview for its animated one, then drops the cell's position from
 * the set of pending loads.
 */
package com.ixvonix.lib;

import com.bumptech.glide.Glide;

import java.util.LinkedHashSet;

/** Replaces a cell's still preview with its animated (GIF) preview. */
public final class GifPreviewLoader implements Runnable {
    public final int kind;
    private final PaintingListAdapter.ItemViewHolder holder;
    private final String url;
    private final LinkedHashSet<Integer> loadingPositions;

    public GifPreviewLoader(int kind, PaintingListAdapter.ItemViewHolder holder, String url, LinkedHashSet<Integer> loadingPositions) {
        this.kind = kind;
        this.holder = holder;
        this.url = url;
        this.loadingPositions = loadingPositions;
    }

    @Override
    public void run() {
        // Returns before both the load and the set update once the view's host is no longer alive.
        if (!ActivityUtils.isAlive(holder.getPreviewImage().getContext())) return;
        Glide.with(holder.getPreviewImage()).asGif().load(url).into(holder.getPreviewImage());
        // The position leaves the set as soon as the request starts, not when the GIF arrives; an
        // unbound holder yields NO_POSITION here.
        loadingPositions.remove(holder.getBindingAdapterPosition());
    }
}
