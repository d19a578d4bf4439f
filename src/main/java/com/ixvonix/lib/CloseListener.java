/*
 * Forwards a tap on a list row's close button to the list's item click listener as onClose; with
 * no listener the tap does nothing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

/** The close button of a list row tells the list's listener. */
public final class CloseListener implements View.OnClickListener {
    public final int kind;
    /**
     * May be null; onClick checks it before calling.
     */
    private final PaintingListAdapter.ItemClickListener listener;
    private final Context context;

    public CloseListener(int kind, PaintingListAdapter.ItemClickListener listener, Context context) {
        this.kind = kind;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) listener.onClose();
    }
}
