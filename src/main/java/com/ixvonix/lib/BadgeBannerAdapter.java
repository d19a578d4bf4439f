/*
 * Keeps its own list of BadgeInfo, which submitBadges replaces whole, and shows each badge as a
 * full-width, centre-cropped image row built in code. The click listener is handed to each holder
 * when the holder is created. A later change to badgeClickListener therefore reaches only holders
 * made after it.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The badge quest banners shown above a category's pictures; a tapped badge is reported to the
 * {@link OnBadgeClickListener}.
 */
public final class BadgeBannerAdapter extends RecyclerView.Adapter<BadgeBannerViewHolder> {

    /** Told which badge's banner was tapped. */
    public interface OnBadgeClickListener {
        void onBadgeClick(BadgeInfo badge);
    }

    @NonNull
    public final List<BadgeInfo> badges = new ArrayList<>();
    @Nullable
    public OnBadgeClickListener badgeClickListener;

    public BadgeBannerAdapter(@Nullable OnBadgeClickListener badgeClickListener) {
        this.badgeClickListener = badgeClickListener;
    }

    public void submitBadges(@NonNull List<BadgeInfo> list) {
        badges.clear();
        // Items are copied into badges, so later edits to the caller's list show only after
        // another submitBadges call.
        badges.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @NonNull
    @Override
    public BadgeBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView image = new AppCompatImageView(parent.getContext());
        // CENTER_CROP fills the row and crops the overflow instead of leaving empty bands.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BadgeBannerViewHolder(image, badgeClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeBannerViewHolder holder, int position) {
        // bind gives the view a new click listener carrying this badge each time, so a recycled
        // row does not report its previous badge.
        holder.bind(badges.get(position));
    }
}
