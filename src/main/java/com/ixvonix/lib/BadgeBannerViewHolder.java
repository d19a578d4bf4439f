package com.ixvonix.lib;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** One badge banner: the badge's picture; a tap goes to the adapter's listener. */
public final class BadgeBannerViewHolder extends RecyclerView.ViewHolder {
    /** The view type of a badge banner row. */
    public static final int DEFAULT_VALUE = 0;

    public final ImageView imageView;
    @Nullable
    public BadgeBannerAdapter.OnBadgeClickListener badgeClickListener;

    public BadgeBannerViewHolder(@NonNull ImageView imageView, @Nullable BadgeBannerAdapter.OnBadgeClickListener badgeClickListener) {
        super(imageView);
        this.imageView = imageView;
        this.badgeClickListener = badgeClickListener;
    }

    public void bind(BadgeInfo badge) {
        Glide.with(imageView).load(badge.url).into(imageView);
        itemView.setOnClickListener(new ActionClickListener(12, this, badge));
    }
}
