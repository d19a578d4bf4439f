/*
 * Forwards a tap on one picture cell to the adapter's ItemClickListener, together with the cell's
 * position and its PaintingTaskBrief. The listener is read from the adapter at tap time, so one
 * set after binding still gets the tap; with no listener, the tap does nothing.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** A tap on a picture cell: the list's listener opens the picture. */
public final class ItemClickHandler implements View.OnClickListener {
    private final int position;
    private final Object holder;
    private final PaintingTaskBrief brief;
    private final PaintingListAdapter adapter;

    public ItemClickHandler(int position, Object holder, PaintingTaskBrief brief, PaintingListAdapter adapter) {
        this.position = position;
        this.holder = holder;
        this.brief = brief;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PaintingListAdapter.ItemClickListener listener = adapter.getListener();
        if (listener == null) return;
        // A RecyclerView holder gives its current binding position, which follows inserts and
        // moves made since the bind. Any other holder keeps the position captured at bind time.
        int index = holder instanceof androidx.recyclerview.widget.RecyclerView.ViewHolder
                ? ((androidx.recyclerview.widget.RecyclerView.ViewHolder) holder).getBindingAdapterPosition() : position;
        // getBindingAdapterPosition returns NO_POSITION (-1) while the holder is not bound, for
        // example during a removal animation; the bound position is used then.
        listener.onItemClick(index >= 0 ? index : position, brief);
    }
}
