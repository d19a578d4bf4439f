package com.ixvonix.lib;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "colorize today" row of the daily list: today's picture. A tap is told to the listener as a
 * jigsaw or a painting click, with the row's position.
 */
public final class ColorizeTodayHolder extends RecyclerView.ViewHolder {
    /** The view type of the row. */
    public static final int DEFAULT_VALUE = 0;

    /** Told which of today's pictures was tapped, by kind. */
    public interface Listener {
        void onJigsawClick(int position, PaintingTaskBrief brief);

        void onPaintingClick(int position, PaintingTaskBrief brief);
    }

    public final ImageView imageView;
    @Nullable
    public Listener viewHolderListener;

    public ColorizeTodayHolder(@NonNull ImageView imageView, @Nullable Listener viewHolderListener) {
        super(imageView);
        this.imageView = imageView;
        this.viewHolderListener = viewHolderListener;
    }

    public void bind(PaintingTaskBrief brief) {
        Glide.with(imageView).load(brief.getThumb()).into(imageView);
        itemView.setOnClickListener(new ActionClickListener(15, brief, this));
    }
}
