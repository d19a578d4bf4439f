/*
 * The item count and each row's view type come from the items list plus the loading flag, and the
 * span lookup reads those same view types. The loading row's holder owns an endlessly pulsing
 * alpha animator. Binding starts it and recycling cancels it, while picture rows load their
 * preview with Glide and forward taps.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a content list in a grid, followed by one full-width loading row while the list
 * is (re)loading. reset() empties the list and shows the loading row; setItems() fills it and
 * hides the loading row. A tap on a picture goes to the listener.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are derived from the position alone, so no type is stored per item.
     */
    private static final int TYPE_TASK = 0;
    private static final int TYPE_LOADING = 1;

    public interface Listener {
        void onTaskClick(@NonNull PaintingTaskBrief brief);
    }

    /**
     * The adapter owns this list and copies the caller's list into it, so later changes to the
     * caller's list are not shown.
     */
    public final List<PaintingTaskBrief> items = new ArrayList<>();
    @Nullable
    public Listener listener;
    /** The loading row is shown after the pictures. */
    public boolean loading = true;

    public ContentAdapter(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Forgets the pictures shown; the loading row shows until setItems. */
    public void reset() {
        items.clear();
        loading = true;
        // A full refresh is needed because the count and the last row's type both change.
        notifyDataSetChanged();
    }

    public void setItems(@NonNull List<PaintingTaskBrief> list) {
        items.clear();
        items.addAll(list);
        // Clearing the flag drops the trailing row, so with 8 pictures the count becomes 8 instead
        // of 9.
        loading = false;
        notifyDataSetChanged();
    }

    /** Makes the loading row span the whole grid. */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup(int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3 and 4 pictures, position 4 is the loading row and spans 3
                // cells, while positions 0 to 3 take 1 cell each.
                return getItemViewType(position) == TYPE_LOADING ? spanCount : 1;
            }
        };
    }

    @Override
    public int getItemCount() {
        // For example, 5 pictures while loading give 6 rows, and 0 pictures while loading give 1
        // row, the loading row only.
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to items.size() can be a loading row, because the count adds at
        // most one.
        return position < items.size() ? TYPE_TASK : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            FrameLayout row = new FrameLayout(parent.getContext());
            // The loading row gets a fixed 64dp height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(64f)));
            ProgressBar progress = new ProgressBar(parent.getContext());
            row.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            return new ContentViewHolder(row, progress);
        }
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Pictures get a fixed 160dp height and fill their grid cell's width.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(160f)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This check must come first, since items.get(position) would throw for the loading row's
        // index, which equals the list size.
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).show();
            return;
        }
        PaintingTaskBrief brief = items.get(position);
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image).load(brief.getPreview()).into(image);
        // The listener is read at click time, so one set after binding still receives the tap.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(brief);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder loadingHolder = (ContentViewHolder) holder;
            // Hides the indicator and stops its animation together (RunnableDispatcher case 1).
            loadingHolder.loadingView.setVisibility(View.GONE);
            // Without this cancel, the infinite animator would keep running on a recycled row.
            loadingHolder.loadingAnimator.cancel();
        }
    }

    /** The loading row: a pulsing indicator. */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final View loadingView;
        public final ValueAnimator loadingAnimator;

        public ContentViewHolder(@NonNull View itemView, @NonNull View loadingView) {
            super(itemView);
            this.loadingView = loadingView;
            // The view's alpha fades from 1 to 0.4 over 600 ms and then back, so one full pulse
            // takes 1.2 s and repeats without end.
            this.loadingAnimator = ObjectAnimator.ofFloat(loadingView, View.ALPHA, 1f, 0.4f);
            loadingAnimator.setDuration(600L);
            loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        void show() {
            loadingView.setVisibility(View.VISIBLE);
            // This guard keeps a rebind from restarting a pulse that is already running.
            if (!loadingAnimator.isStarted()) {
                loadingAnimator.start();
            }
        }
    }
}
