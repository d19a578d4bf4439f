package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HighlightImageDialog;

/** After the first layout of the long-press popup: places the hint bubble by the picture and shows it. */
public final class HintLayoutRunnable implements Runnable {
    public final HighlightImageDialog dialog;
    public final int kind;

    public HintLayoutRunnable(HighlightImageDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!dialog.isAdded() || dialog.clLongPressHint == null) return;
        dialog.placeHintBubble(dialog.imageLocation[0], dialog.imageLocation[1], dialog.clLongPressHint);
        dialog.clLongPressHint.setVisibility(View.VISIBLE);
    }
}
