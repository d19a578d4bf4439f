package com.ixvonix.lib;

import android.content.DialogInterface;

/** Back closes the rate-us dialog: its animation stops and its stars and rating are cleared. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RateUsDialog rateUsDialog;

    public DialogCancelListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        rateUsDialog.cancelAnimation();
        rateUsDialog.clearStarSelection();
        rateUsDialog.selectedIndex = -1;
        rateUsDialog.dialog = null;
    }
}
