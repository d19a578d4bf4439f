package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of pictures, shown as grid cells ({@link TaskViewHolder}) or as wide cards
 * ({@link TaskCardViewHolder}). A tapped picture is reported to the adapter's
 * {@link BaseTaskViewHolder.Listener}.
 */
public final class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.BaseTaskViewHolder> {

    /** View type of a grid cell. */
    public static final int TYPE_GRID = 0;
    /** View type of a card. */
    public static final int TYPE_CARD = 1;

    @NonNull
    public final List<PaintingTaskBrief> items = new ArrayList<>();
    /** True shows cards instead of grid cells. */
    public final boolean cardMode;
    @Nullable
    public BaseTaskViewHolder.Listener listener;

    public TaskListAdapter(boolean cardMode, @Nullable BaseTaskViewHolder.Listener listener) {
        this.cardMode = cardMode;
        this.listener = listener;
    }

    public void submitTasks(@NonNull List<PaintingTaskBrief> tasks) {
        items.clear();
        items.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cardMode ? TYPE_CARD : TYPE_GRID;
    }

    @NonNull
    @Override
    public BaseTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView image = new AppCompatImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return viewType == TYPE_CARD ? new TaskCardViewHolder(image, listener) : new TaskViewHolder(image, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTaskViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /** A row showing one picture; a tap tells {@link #listener} which picture it was. */
    public abstract static class BaseTaskViewHolder extends RecyclerView.ViewHolder {
        /** Told the picture whose row was tapped. */
        public interface Listener {
            void onTaskClick(PaintingTaskBrief task);
        }

        /** The view type the click handlers read for a row. */
        public static final int DEFAULT_VALUE = TYPE_GRID;

        @Nullable
        public Listener listener;
        public final ImageView imageView;

        protected BaseTaskViewHolder(@NonNull ImageView imageView, @Nullable Listener listener) {
            super(imageView);
            this.imageView = imageView;
            this.listener = listener;
        }

        /** The picture shown in this row. */
        protected abstract String imageUrl(PaintingTaskBrief task);

        /** The click handler of this row's picture. */
        protected abstract View.OnClickListener clickHandler(PaintingTaskBrief task);

        public void bind(PaintingTaskBrief task) {
            Glide.with(imageView).load(imageUrl(task)).into(imageView);
            itemView.setOnClickListener(clickHandler(task));
        }
    }

    /** A grid cell: the square thumbnail. */
    public static final class TaskViewHolder extends BaseTaskViewHolder {
        public static final int DEFAULT_VALUE = TYPE_GRID;

        public TaskViewHolder(@NonNull ImageView imageView, @Nullable Listener listener) {
            super(imageView, listener);
        }

        @Override
        protected String imageUrl(PaintingTaskBrief task) {
            return task.getThumb();
        }

        @Override
        protected View.OnClickListener clickHandler(PaintingTaskBrief task) {
            return new ClickDispatcher(14, this, task);
        }
    }

    /** A wide card: the full preview. */
    public static final class TaskCardViewHolder extends BaseTaskViewHolder {
        public static final int DEFAULT_VALUE = TYPE_CARD;

        public TaskCardViewHolder(@NonNull ImageView imageView, @Nullable Listener listener) {
            super(imageView, listener);
        }

        @Override
        protected String imageUrl(PaintingTaskBrief task) {
            return task.getPreview();
        }

        @Override
        protected View.OnClickListener clickHandler(PaintingTaskBrief task) {
            return new ClickDispatcher(15, this, task);
        }
    }
}
