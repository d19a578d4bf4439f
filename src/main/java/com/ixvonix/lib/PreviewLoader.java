/*
 * Runs as a posted task for one picture cell. If the preview's context is still alive, it sets the
 * view's mirroring and starts a Glide load of the url into the preview image. A listener on that
 * load waits for the image to be ready, then hides the cell's loading view and removes the cell's
 * adapter position from the loading-positions set passed in.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.LinkedHashSet;

/**
 * Loads a picture cell's remote preview; once shown, its loading animation hides and its
 * position leaves the loading set. hasRevert shows the preview mirrored.
 */
public final class PreviewLoader implements Runnable {
    private final PaintingListAdapter.ItemViewHolder holder;
    private final boolean hasRevert;
    private final String url;
    private final LinkedHashSet<Integer> loadingPositions;

    public PreviewLoader(PaintingListAdapter.ItemViewHolder holder, boolean hasRevert, String url, @Nullable LinkedHashSet<Integer> loadingPositions) {
        this.holder = holder;
        this.hasRevert = hasRevert;
        this.url = url;
        this.loadingPositions = loadingPositions;
    }

    @Override
    public void run() {
        // Stops before touching Glide when the view's context is gone, since the task may run
        // after its screen has closed.
        if (!ActivityUtils.isAlive(holder.getPreviewImage().getContext())) return;
        // This is set on every run, not only when mirrored, because a recycled holder could still
        // carry -1 from an earlier cell.
        holder.getPreviewImage().setScaleX(hasRevert ? -1f : 1f);
        Glide.with(holder.getPreviewImage()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide, so the loading view stays shown and
                // the position stays in the set.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (holder.getLoadingView() != null) holder.getLoadingView().setVisibility(View.GONE);
                // The position is read when the image arrives and is autoboxed, so the Integer
                // value is removed. An unbound holder's NO_POSITION (-1) matches nothing.
                if (loadingPositions != null) loadingPositions.remove(holder.getBindingAdapterPosition());
                // Returning false lets Glide still put the drawable into the view.
                return false;
            }
        }).into(holder.getPreviewImage());
    }
}
