/*
 * Handles the outcome of the device check that MyWorksFragment starts after a successful result
 * for request code 9000. Depending on the answer, it either signs in together with a sync or
 * plainly signs in, with or without keeping the animation, through the fragment's static helpers.
 * A failed check is logged under the fragment's tag, shown as a long toast, and stored as the
 * "FAILED" sync status.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.StringBuilders;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;

public final class SyncResultListener implements PreferenceLogger.DeviceCheckListener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public SyncResultListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onSignInWithSync() {
        MyWorksFragment.signInWithSync(fragment);
    }

    @Override
    public final void onSignInKeepingAnimation() {
        MyWorksFragment.signIn(fragment, true);
    }

    @Override
    public final void onSignIn() {
        MyWorksFragment.signIn(fragment, false);
    }

    @Override
    public final void onCheckFailed(@NotNull Throwable tr) {
        DebugLog.logDebug(MyWorksFragment.TAG, StringBuilders.create("check device info failed: ").append(tr.getMessage()).toString());
        FragmentActivity act = activity;
        String string = act.getString(R.string.log_in_failed);
        ToastHelper.Companion.makeText(act, string, 1).show();
        FragmentActivity activity = this.activity;
        PreferenceLogger.saveSyncStatus(activity, "FAILED");
    }
}
