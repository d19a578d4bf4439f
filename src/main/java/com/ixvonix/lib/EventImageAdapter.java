/*
 * Lists image URLs as full-width image views, one view per URL. submit replaces the whole list and
 * redraws it. Binding does not load the image itself: it posts a DispatchRunnable holding case 22,
 * the holder and the URL to the view's message queue, so that work runs after the current bind has
 * returned.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** An event's images by URL; each loads once laid out and online (DispatchRunnable case 22). */
public class EventImageAdapter extends RecyclerView.Adapter<EventImageAdapter.ViewHolder> {
    public final List<String> urls = new ArrayList<>();

    /**
     * The URLs are copied into this adapter's list, so the caller's list can change afterwards
     * without affecting the rows.
     */
    public void submit(List<String> imageUrls) {
        urls.clear();
        urls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // WRAP_CONTENT height with adjusted view bounds lets each image take its own aspect ratio
        // at full width.
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The URL is read at bind time, so the posted work keeps the URL of this position even if
        // submit replaces the list before that work runs.
        holder.imageView.post(new DispatchRunnable(22, holder, urls.get(position)));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** Items are built in code, not from a layout. */
        public static final int LAYOUT_ID = 0;
        public final ImageView imageView;

        public ViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
