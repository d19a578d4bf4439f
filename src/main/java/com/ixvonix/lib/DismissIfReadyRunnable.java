/*
 * Dismisses a PushAlertDialog when run, but only if its dialogView exists and an application
 * context is available; otherwise it does nothing.
 */
package com.ixvonix.lib;

public final class DismissIfReadyRunnable implements Runnable {
    public final PushAlertDialog dialog;

    public DismissIfReadyRunnable(PushAlertDialog pushAlertDialog) {
        this.dialog = pushAlertDialog;
    }

    @Override
    public void run() {
        if (this.dialog.dialogView != null && AppContextHolder.getContext() != null) {
            this.dialog.dismiss();
        }
    }
}
