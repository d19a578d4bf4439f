/*
 * Click listener that dismisses the PushAlertDialog it was built with whenever its view is
 * clicked.
 */
package com.ixvonix.lib;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final PushAlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();

    }

    public DismissOnClickListener(PushAlertDialog pushAlertDialog) {
        this.dialog = pushAlertDialog;
    }
}
