package com.ixvonix.lib;

import android.app.Activity;
import android.widget.Toast;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * After a sign-in or an upload from My Works: success shows the synced panel with the
 * time; failure tells the user and shows the log-in panel again.
 */
public final class SignInListener implements PreferenceLogger.SyncListener {
    public final Activity activity;
    public final MyWorksFragment fragment;

    public SignInListener(Activity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() == null) return;
        fragment.showSynced(DebugLog.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onFailure(Throwable error) {
        DebugLog.logWarningWithThrowable("SignInListener", "sync failed", error);
        if (fragment.getActivity() == null) return;
        ToastHelper.makeText(activity, R.string.log_in_failed, Toast.LENGTH_SHORT).show();
        fragment.showNotLoggedIn();
    }
}
