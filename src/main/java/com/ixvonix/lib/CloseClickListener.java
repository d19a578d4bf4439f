/*
 * Closes the rate-us dialog from its close button: the animation is stopped first, then the dialog
 * is dismissed and its reference cleared.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;

/** The rate-us close button: closes the dialog without a rating. */
public final class CloseClickListener implements View.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public CloseClickListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onClick(View view) {
        rateUsDialog.cancelAnimation();
        Dialog dialog = rateUsDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // With the reference cleared, a second tap skips the dismiss.
            rateUsDialog.dialog = null;
        }
    }
}
