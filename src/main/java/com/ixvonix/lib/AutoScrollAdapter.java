/*
 * Wraps a paged list of PaintingTaskBrief so that any non-empty list reports Integer.MAX_VALUE
 * items. Each position is mapped back by modulo, so the pictures repeat. DIFF treats items with
 * equal ids as the same picture and compares their contents with equals. listener is called each
 * time a non-empty list becomes current. onBoundListener is called on the first bind in this
 * adapter's life.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The pictures of a promotion store's auto-scroll strip. The list repeats without end, so the
 * strip can keep scrolling; each cell shows the picture's preview (its thumb when it has none).
 */
public class AutoScrollAdapter extends PagedListAdapter<PaintingTaskBrief, AutoScrollAdapter.Holder> {
    /** Told when a non-empty list is in place. */
    public interface OnLoadListener {
        void onLoaded();
    }

    /** Told once, when the first cell is bound. */
    public interface OnFirstBindListener {
        void onFirstBind();
    }

    private static final DiffUtil.ItemCallback<PaintingTaskBrief> DIFF = new DiffUtil.ItemCallback<PaintingTaskBrief>() {
        @Override
        public boolean areItemsTheSame(@NonNull PaintingTaskBrief a, @NonNull PaintingTaskBrief b) {
            // Matching on id lets a changed picture update in place instead of being removed and
            // inserted.
            return a.getId().equals(b.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PaintingTaskBrief a, @NonNull PaintingTaskBrief b) {
            return a.equals(b);
        }
    };

    private final Context context;
    @Nullable
    public OnLoadListener listener;
    @Nullable
    public OnFirstBindListener onBoundListener;
    private boolean bound;

    public AutoScrollAdapter(Context context) {
        super(DIFF);
        this.context = context;
    }

    private int realCount() {
        // The paged list's real size, which getItemCount hides behind the endless count.
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Zero stays zero, so an empty strip shows nothing and onBindViewHolder is not reached
        // with a zero divisor.
        return realCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_promotion_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Example with 5 pictures: position 12 shows item 12 % 5 = 2. getItem can return null for
        // a paged placeholder that is not loaded yet.
        PaintingTaskBrief brief = getItem(position % realCount());
        if (brief != null && holder.preview != null) {
            // The preview is used when set; otherwise the thumb is used.
            String url = brief.getPreview() != null ? brief.getPreview() : brief.getThumb();
            Glide.with(holder.itemView.getContext()).load(url).into(holder.preview);
        }
        if (!bound) {
            // bound is never reset, so a later list does not call onFirstBind again.
            bound = true;
            if (onBoundListener != null) {
                onBoundListener.onFirstBind();
            }
        }
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<PaintingTaskBrief> previous, @Nullable PagedList<PaintingTaskBrief> current) {
        // A null or empty list does not call onLoaded.
        if (current != null && !current.isEmpty() && listener != null) {
            listener.onLoaded();
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        @Nullable
        final ImageView preview;

        Holder(@NonNull View itemView) {
            super(itemView);
            // May be null when the layout lacks iv_preview; onBindViewHolder checks for that.
            preview = itemView.findViewById(R.id.iv_preview);
            // The item layout's loading animation is hidden once, when the holder is created.
            View loading = itemView.findViewById(R.id.animation_view);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    }
}
