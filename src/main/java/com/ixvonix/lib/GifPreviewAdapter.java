/*
 * Lists GIF file paths and shows each in an ImageView built in code, full width, with the height
 * following the picture. Binding does not load the picture at once. It clears the holder's loaded
 * flag and posts a load job to the view, which runs after the view is laid out, and
 * GifLoadListener later sets the flag. submit replaces the whole list and redraws every row.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animated (GIF) previews from local files; each is loaded after layout (ActionRunnable kind 6),
 * sized 16:9 portrait for display type 1, square otherwise.
 */
public class GifPreviewAdapter extends RecyclerView.Adapter<GifPreviewAdapter.ItemViewHolder> {
    public final List<String> paths = new ArrayList<>();
    public final int displayType;

    public GifPreviewAdapter(int displayType) {
        this.displayType = displayType;
    }

    public void submit(List<String> gifPaths) {
        // Clears before adding, so the list holds exactly the given paths with nothing left over
        // from the last submit.
        paths.clear();
        paths.addAll(gifPaths);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new ItemViewHolder(imageView, displayType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // This is reset because a recycled holder may still carry true from the picture it showed
        // before.
        holder.loaded = false;
        holder.imageView.post(new ActionRunnable(6, holder, paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final int displayType;
        /** Set by GifLoadListener once the GIF is showing. */
        public boolean loaded;

        public ItemViewHolder(@NonNull ImageView imageView, int displayType) {
            super(imageView);
            this.imageView = imageView;
            this.displayType = displayType;
        }
    }
}
