/*
 * Lists BadgeInfo items with rows built in code: a vertical item with the badge image, loaded by
 * Glide from badge.url, above a download label. The caller fills badges and sets listener. Row
 * taps and download taps reach onBadgeClicked and onDownloadClicked with the bound badge.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.BadgeInfo;

import java.util.ArrayList;
import java.util.List;

/** The collected badges: each shows its image and a download button; taps go to the listener. */
public final class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.Holder> {

    public interface Listener {
        void onBadgeClicked(@NonNull BadgeInfo badge);

        void onDownloadClicked(@NonNull BadgeInfo badge);
    }

    @Nullable
    public Listener listener;
    /**
     * The adapter reads this list directly and never notifies itself, so a caller that changes it
     * must call the notify methods.
     */
    @NonNull
    public final List<BadgeInfo> badges = new ArrayList<>();
    private final Context context;

    public BadgeAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        // The image is a square a third of the parent's width, e.g. 300 px in a 900 px list.
        // Before layout, when the width is 0, both sides fall back to WRAP_CONTENT.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView download = new TextView(context);
        download.setText(com.paint.by.numbers.coloring.pages.christmas.R.string.ugc_preview_download);
        item.addView(download);
        return new Holder(item, image, download);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BadgeInfo badge = badges.get(position);
        Glide.with(holder.image).load(badge.url).into(holder.image);
        // Both listeners are set again on every bind, so a recycled holder reports the badge now
        // at its position. While listener is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBadgeClicked(badge);
        });
        holder.download.setOnClickListener(v -> {
            if (listener != null) listener.onDownloadClicked(badge);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView download;

        Holder(@NonNull LinearLayout itemView, ImageView image, TextView download) {
            super(itemView);
            this.image = image;
            this.download = download;
        }
    }
}
