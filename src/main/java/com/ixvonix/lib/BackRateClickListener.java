/*
 * One listener class serves two settings rows, chosen by index. Index 0 finishes the activity; any
 * other value opens the rate-us dialog.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.paint.by.numbers.coloring.pages.christmas.R;

/** Settings rows: 0 the back arrow (closes the screen), 1 rate us (the rate-us dialog). */
public final class BackRateClickListener implements View.OnClickListener {
    public final com.norsalix.art.activity.BaseActivity activity;
    public final int index;

    public BackRateClickListener(com.norsalix.art.activity.BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.finish();
        } else {
            // Set on the shared RateUsDialog instance before show, so the dialog is shown with
            // entrance 3.
            RateUsDialog.INSTANCE.entrance = 3;
            RateUsDialog.INSTANCE.show(activity);
        }
    }
}
