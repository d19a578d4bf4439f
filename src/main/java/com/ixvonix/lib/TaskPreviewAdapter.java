package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of task pictures, each filling its cell. The picture is loaded once the cell is laid out,
 * at the cell's size: the finished picture when there is one, else the plain preview
 * (DispatchRunnable4 kind 18).
 */
public final class TaskPreviewAdapter extends RecyclerView.Adapter<TaskPreviewAdapter.ViewHolder> {
    public final List<PaintingTaskBrief> tasks = new ArrayList<>();

    /** Replaces the tasks (null empties the list). */
    public void setTasks(List<? extends PaintingTaskBrief> list) {
        tasks.clear();
        if (list != null) tasks.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView view = new AppCompatImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Posted so the load runs after layout, when the view's width and height are known.
        holder.imageView.post(new DispatchRunnable4(18, holder, tasks.get(position)));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
