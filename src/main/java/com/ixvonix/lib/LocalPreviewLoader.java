/*
 * Loads a picture's local file into a list cell's preview, but only while the view's activity is
 * alive, then hides the cell's loading view if it has one. Because the signature is the file's
 * modification time, an unchanged file can still be served from Glide's cache.
 */
package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/** Shows a picture's local image (its colouring so far); a new save shows at once (keyed by file time). */
public final class LocalPreviewLoader implements Runnable {
    private final PaintingListAdapter.ItemViewHolder holder;
    private final String path;
    public final boolean isProcessing;

    public LocalPreviewLoader(PaintingListAdapter.ItemViewHolder holder, String path, boolean isProcessing) {
        this.holder = holder;
        this.path = path;
        this.isProcessing = isProcessing;
    }

    @Override
    public void run() {
        if (!ActivityUtils.isAlive(holder.getPreviewImage().getContext())) return;
        File file = new File(path);
        // File.lastModified is 0 for a missing file, so every missing path gets the same
        // signature.
        Glide.with(holder.getPreviewImage()).load(file).signature(new ObjectKey(file.lastModified())).into(holder.getPreviewImage());
        // Hidden as soon as the request is issued, not when the image arrives.
        if (holder.getLoadingView() != null) holder.getLoadingView().setVisibility(View.GONE);
    }
}
