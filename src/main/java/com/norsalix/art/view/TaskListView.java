/*
 * Horizontal strip of square task previews. setItems copies the given list into an internal list
 * and rebinds every cell. Each bind loads the item's preview with getPreview(true, false) and
 * attaches a DispatchingClickListener2 built from id 16, this view and the item. The view itself
 * is handed over, not its listener field.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DispatchingClickListener2;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of pictures; a tap tells the listener which (DispatchingClickListener2 id 16). */
public final class TaskListView extends RecyclerView {
    public interface Listener {
        void onItemClick(PaintingTaskBrief item);
    }

    @Nullable
    public Listener listener;
    private final List<PaintingTaskBrief> items = new ArrayList<>();

    public TaskListView(@NonNull Context context) {
        this(context, null);
    }

    public TaskListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // 96dp squares, for example 288px at density 3, whatever the strip's height.
                int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                PaintingTaskBrief item = items.get(position);
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(item.getPreview(true, false)).into(image);
                // A new click listener per bind, so a recycled cell reports the item it now shows.
                image.setOnClickListener(new DispatchingClickListener2(16, TaskListView.this, item));
            }
        });
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void setItems(List<PaintingTaskBrief> list) {
        // The entries are copied, so later changes to the caller's list are not shown until
        // setItems is called again.
        items.clear();
        items.addAll(list);
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
