/*
 * Hands a long press on one picture cell to the adapter's ItemClickListener as its
 * PaintingTaskBrief. Returning true consumes the press so no click follows; returning false leaves
 * the press to the view's normal handling.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** A long press on a picture cell: the list's listener offers to collect it. */
public final class ItemLongClickHandler implements View.OnLongClickListener {
    private final int position;
    private final Object holder;
    private final PaintingTaskBrief brief;
    private final PaintingListAdapter adapter;

    public ItemLongClickHandler(int position, Object holder, PaintingTaskBrief brief, PaintingListAdapter adapter) {
        this.position = position;
        this.holder = holder;
        this.brief = brief;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        PaintingListAdapter.ItemClickListener listener = adapter.getListener();
        // A missing listener or a disabled picture leaves the press unconsumed, and the listener
        // is not called.
        if (listener == null || !brief.isEnable()) return false;
        listener.onItemLongClick(brief);
        return true;
    }
}
