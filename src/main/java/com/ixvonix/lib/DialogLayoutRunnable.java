package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HighlightImageDialog;

/** After the first layout of the long-press popup: places its bubble by the picture and shows it. */
public final class DialogLayoutRunnable implements Runnable {
    public final int kind;
    public final HighlightImageDialog dialog;
    public final boolean isHint;

    public DialogLayoutRunnable(int kind, HighlightImageDialog dialog, boolean isHint) {
        this.kind = kind;
        this.dialog = dialog;
        this.isHint = isHint;
    }

    @Override
    public void run() {
        if (!dialog.isAdded() || dialog.clContainer == null) return;
        dialog.placeBubble(dialog.imageLocation[0], dialog.imageLocation[1], dialog.clContainer);
        dialog.clContainer.setVisibility(View.VISIBLE);
    }
}
