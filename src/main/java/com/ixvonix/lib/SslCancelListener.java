package com.ixvonix.lib;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Cancel button of the SSL warning: the page load is cancelled and the screen closes.
 */
public final class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final Activity activity;

    public SslCancelListener(SslErrorHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
        dialog.dismiss();
        activity.finish();
    }
}
