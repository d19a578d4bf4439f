/*
 * Runs on a search tile to load its animated preview, sized from the tile's current width, with a
 * listener that records the tile as shown.
 */
package com.ixvonix.lib;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.art.view.LoadedItemListener;
import com.norsalix.art.view.SearchResultAdapter;

import java.util.Set;

/**
 * Posted to a search tile: plays the picture's animated preview in place of the still one; the
 * tile counts as shown once it is ready.
 */
public final class GifPreviewRunnable implements Runnable {
    public final int kind;
    public final SearchResultAdapter.TaskItemViewHolder holder;
    public final String url;
    public final Set<Integer> shownPositions;

    public GifPreviewRunnable(int kind, SearchResultAdapter.TaskItemViewHolder holder, String url,
            Set<Integer> shownPositions) {
        this.kind = kind;
        this.holder = holder;
        this.url = url;
        this.shownPositions = shownPositions;
    }

    @Override
    public void run() {
        // Returns early when the tile's context is no longer alive, so no request is started.
        if (!LoadPreviewRunnable.isAlive(holder.previewImage.getContext())) return;
        RequestOptions options = new RequestOptions();
        // A width of 720 is capped to a 512 by 512 request and a width of 300 gives 300 by 300. A
        // width of 0, before layout, adds no override, so Glide sizes the image from the view
        // itself.
        int width = holder.previewImage.getWidth();
        if (width > 0) {
            int size = Math.min(width, 512);
            options = options.override(size, size);
        }
        Glide.with(holder.previewImage).load(url).apply(options)
                .addListener(new LoadedItemListener(holder, shownPositions)).into(holder.previewImage);
    }

}
