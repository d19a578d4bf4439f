package com.norsalix.art.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Hides a picture row's loading animation (its animation_view) once the preview has loaded; a
 * failed load leaves the animation showing, so the row still reads as "not ready".
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final RecyclerView.ViewHolder holder;

    public PreviewLoadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View loading = holder.itemView.findViewById(R.id.animation_view);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        return false;
    }
}
