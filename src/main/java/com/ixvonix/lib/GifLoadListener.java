/*
 * Records on a preview holder whether Glide delivered its GIF: the flag is cleared on failure and
 * set on success.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Marks a GIF preview as loaded, or logs why it failed. */
public final class GifLoadListener implements RequestListener<GifDrawable> {
    public final GifPreviewAdapter.ItemViewHolder holder;

    public GifLoadListener(GifPreviewAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        holder.loaded = false;
        android.util.Log.w("GifPreviewAdapter", "GIF preview failed: " + model, e);
        // Returning false lets Glide carry on with its normal failure handling for the target,
        // such as an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.loaded = true;
        // Returning false lets Glide put the GIF into the target itself; this listener only notes
        // that it arrived.
        return false;
    }
}
