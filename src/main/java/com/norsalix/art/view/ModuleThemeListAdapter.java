/*
 * Adapter for a theme's picture list, where each row is a frame holding an image with a loading
 * view stacked over it. Binding draws nothing itself; it posts an ActionRunnable carrying the
 * holder and the brief to the row's view.
 */
package com.norsalix.art.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionRunnable;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a module theme. Each preview is requested after layout (ActionRunnable kind 5),
 * with a loading indicator until it arrives.
 */
public class ModuleThemeListAdapter extends RecyclerView.Adapter<ModuleThemeListAdapter.ThemeViewHolder> {
    public final List<PaintingTaskBrief> items = new ArrayList<>();

    /**
     * Replaces the contents with a copy of briefs and rebinds every row.
     */
    public void submit(List<PaintingTaskBrief> briefs) {
        items.clear();
        items.addAll(briefs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ThemeViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // The brief is captured at bind time. View.post queues the work on the main thread, and
        // holds it until the view is attached if it is not attached yet.
        holder.itemView.post(new ActionRunnable(5, holder, items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ItemLoadingView loadingView;

        public ThemeViewHolder(@NonNull FrameLayout itemView) {
            super(itemView);
            imageView = new ImageView(itemView.getContext());
            // The image's height follows its aspect ratio within the full row width.
            imageView.setAdjustViewBounds(true);
            itemView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadingView = new ItemLoadingView(itemView.getContext(), null);
            // MATCH_PARENT on both axes, so the loading view covers the image; it is added second,
            // so it draws on top.
            itemView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
