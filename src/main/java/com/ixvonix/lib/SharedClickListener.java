package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Opens a picture card of a list through the adapter's item listener, with the card's current
 * position. kind 15: the "today" card of the daily detail list.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final PaintingTaskBrief brief;

    public SharedClickListener(int kind, RecyclerView.ViewHolder holder, PaintingTaskBrief brief) {
        this.kind = kind;
        this.holder = holder;
        this.brief = brief;
    }

    @Override
    public void onClick(View view) {
        if (kind != 15 || !(holder instanceof DailyDetailAdapter.TodayViewHolder)) return;
        PaintingListAdapter.ItemClickListener listener = ((DailyDetailAdapter.TodayViewHolder) holder).itemListener;
        int position = holder.getBindingAdapterPosition();
        // A holder being removed has no position; the tap is dropped.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position, brief);
        }
    }
}
