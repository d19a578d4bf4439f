/*
 * Acts when a touch on a collect icon is released, in one of two modes chosen by the constructor.
 * For a grid cell it gives the holder's listener the position and picture; for the long-press
 * popup it calls the popup's callback, then closes the popup. Every touch event is consumed, so
 * the icon's own click handling never runs.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** The collect (heart) icon of a picture cell: a tap toggles the picture's collection. */
public final class CollectTouchListener implements View.OnTouchListener {
    private final PaintingListAdapter.ItemViewHolder holder;
    private final PaintingTaskBrief brief;
    public final int columns;

    public CollectTouchListener(PaintingListAdapter.ItemViewHolder holder, PaintingTaskBrief brief, int columns) {
        this.holder = holder;
        this.brief = brief;
        this.columns = columns;
    }

    /** The collect icon of the long-press popup: a tap collects or uncollects the popup's picture. */
    private com.norsalix.art.activity.fragment.HighlightImageDialog dialog;
    private int position;

    public CollectTouchListener(com.norsalix.art.activity.fragment.HighlightImageDialog dialog, PaintingTaskBrief brief, int position,
                                android.app.Activity activity) {
        this.holder = null;
        this.brief = brief;
        this.columns = 0;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (dialog != null) {
            if (dialog.callback != null) dialog.callback.onItemCollect(position, brief);
            // Allowing state loss lets the popup close even after its host has saved its state.
            dialog.dismissAllowingStateLoss();
            return true;
        }
        PaintingListAdapter.ItemClickListener listener = holder.getListener();
        // This is NO_POSITION (-1) while the cell has no adapter position, and the tap is then
        // ignored.
        int position = holder.getBindingAdapterPosition();
        if (listener != null && position >= 0) listener.onItemCollect(position, brief);
        return true;
    }
}
