/*
 * Three-column grid of task previews. setTasks copies the given list into an internal list and
 * rebinds every cell. Each bind loads the preview, dims finished tasks, and attaches a
 * DispatchingClickListener2 built from id 15, the task and the holder. The holder's listener field
 * is refreshed from the view on each bind.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DispatchingClickListener2;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of pictures in a grid. A tap on a finished picture tells the listener
 * onFinishedTaskClick, on any other its onTaskClick (DispatchingClickListener2 id 15).
 */
public final class TaskGroupView extends RecyclerView {
    public interface Listener {
        void onFinishedTaskClick();

        void onTaskClick(PaintingTaskBrief taskBrief);
    }

    @Nullable
    public Listener listener;
    private final List<PaintingTaskBrief> tasks = new ArrayList<>();

    public TaskGroupView(@NonNull Context context) {
        this(context, null);
    }

    public TaskGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ItemViewHolder>() {
            @Override
            public int getItemCount() {
                return tasks.size();
            }

            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Each cell fills its column's width, and adjustViewBounds lets its height follow
                // the image's aspect ratio.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                image.setAdjustViewBounds(true);
                return new ItemViewHolder(image, listener);
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                PaintingTaskBrief task = tasks.get(position);
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(task.getPreview(false, false)).into(image);
                // Both cases must be set because cells are recycled: a view reused from a finished
                // task would otherwise stay at 0.6 alpha.
                image.setAlpha(task.getExecuteStatus() == ExecuteStatus.Done ? 0.6f : 1f);
                // Copied again on each bind, not only at creation, so a listener set on the view
                // after a holder was made still reaches recycled holders.
                holder.listener = listener;
                // A new click listener per bind ties the recycled view to its current task rather
                // than the one it showed before.
                image.setOnClickListener(new DispatchingClickListener2(15, task, holder));
            }
        });
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void setTasks(List<PaintingTaskBrief> list) {
        // The entries are copied, so later changes to the caller's list are not shown until
        // setTasks is called again.
        tasks.clear();
        tasks.addAll(list);
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public Listener listener;

        public ItemViewHolder(@NonNull ImageView itemView, @Nullable Listener listener) {
            super(itemView);
            this.listener = listener;
        }
    }
}
