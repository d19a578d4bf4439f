/*
 * Handles clicks that need the host activity, picked by kind. Only kind 6 acts; any other kind
 * does nothing.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LogoutConfirmCallback;
import com.norsalix.art.activity.fragment.LogoutDialog;

/** Clicks that need the host activity: 6 is the log-out dialog's confirm (signs out, then tells the dialog's listener). */
public final class ActivityClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity activity;
    public final Object target;

    public ActivityClickDispatcher(int kind, FragmentActivity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            LogoutDialog dialog = (LogoutDialog) target;
            // The dialog is closed before the event is sent and before sign-out starts, so it does
            // not wait on sign-out.
            dialog.dismissAllowingStateLoss();
            // The reported bundle carries btn=confirm plus the dialog's from value.
            Bundle bundle = BundleFactory.bundleOf("btn", "confirm");
            bundle.putString("from", dialog.getFrom());
            EventTrackerHolder.Reporter.reportEvent(bundle, "Logout_Window_onClick");
            // The callback wraps the dialog, so it can reach the dialog's listener after it has
            // been dismissed.
            PreferenceLogger.signOut(activity, new LogoutConfirmCallback(dialog));
        }
    }
}
