package com.ixvonix.lib;

import android.content.DialogInterface;

import com.norsalix.art.activity.PaintingTaskListActivity;

/** The rating popup of the main screen's popup queue closed: the queue goes on. */
public final class RateUsDismissListener implements DialogInterface.OnDismissListener {
    public final PaintingTaskListActivity activity;

    public RateUsDismissListener(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PopupQueue.showNext();
    }
}
