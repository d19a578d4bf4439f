/*
 * Loads one saved image file into a search tile's preview from whatever thread runs it. run first
 * asks isAlive whether the view's context leads to a finishing or destroyed activity, then builds
 * Glide options that bypass both caches. Once the view has been laid out, it decodes at a square
 * no wider than the view. The holder goes to LoadedItemListener along with the request.
 */
package com.ixvonix.lib;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.art.view.LoadedItemListener;
import com.norsalix.art.view.SearchResultAdapter;

import java.io.File;

/**
 * Posted to a search tile: shows the picture's saved preview (or contour) file. The caches are
 * skipped because the file changes as the picture is painted; the size is capped at 512.
 */
public final class LoadPreviewRunnable implements Runnable {
    public final int kind;
    public final SearchResultAdapter.TaskItemViewHolder holder;
    public final String path;

    public LoadPreviewRunnable(int kind, SearchResultAdapter.TaskItemViewHolder holder, String path) {
        this.kind = kind;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void run() {
        // When the check fails the load is dropped, not retried, so the tile keeps whatever it
        // showed before.
        if (!isAlive(holder.previewImage.getContext())) return;
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Width is 0 before layout, and then no override is set; for example, a 1080-pixel-wide
        // tile decodes at 512x512 and a 300-pixel tile at 300x300.
        int width = holder.previewImage.getWidth();
        if (width > 0) {
            int size = Math.min(width, 512);
            options = options.override(size, size);
        }
        Glide.with(holder.previewImage).load(new File(path)).apply(options)
                .addListener(new LoadedItemListener(holder, null)).into(holder.previewImage);
    }

    /** Glide refuses destroyed activities. */
    static boolean isAlive(android.content.Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that wraps
        // nothing; a null base context ends the loop.
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no activity behind it, such as the application, counts as alive; only
        // null counts as dead.
        return context != null;
    }
}
