/*
 * A Runnable that, when run, loads the GIF file at path into the holder's preview image through
 * Glide. It does nothing if the preview's context is no longer alive.
 */
package com.ixvonix.lib;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows a finished picture's colouring animation (the GIF saved with it). */
public final class AnimGifLoader implements Runnable {
    public final int kind;
    private final PaintingListAdapter.ItemViewHolder holder;
    private final String path;

    public AnimGifLoader(int kind, PaintingListAdapter.ItemViewHolder holder, String path) {
        this.kind = kind;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void run() {
        // ActivityUtils.isAlive decides whether to skip the load. Glide refuses to start a load
        // for a destroyed activity.
        if (!ActivityUtils.isAlive(holder.getPreviewImage().getContext())) return;
        Glide.with(holder.getPreviewImage()).asGif().load(new File(path)).into(holder.getPreviewImage());
    }
}
