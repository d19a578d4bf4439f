/*
 * Holds at most one non-cancelable progress dialog. show builds it on the given activity, or on
 * the one from attach when given null; hide dismisses it and forgets it.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.ProgressDialog;

import com.paint.by.numbers.coloring.pages.christmas.R;

/** The loading dialog the stores show while a purchase flow runs. */
public final class LoadingHelper {
    private Activity activity;
    private ProgressDialog dialog;

    /** The activity the dialog belongs to. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void show(Activity activity) {
        if (activity == null) {
            activity = this.activity;
        }
        // Skips when there is no activity, the activity is finishing, or a dialog is already up,
        // so repeated show calls do not stack dialogs.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always builds a fresh
        // dialog.
        dialog = null;
    }
}
