/*
 * Handles the end of a credential sign-in task. On success it logs and passes the stored activity
 * and listener to PreferenceLogger.completeSignIn. On failure it logs the task's exception and
 * reports the failure to the listener.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {

    public final Activity activity;
    public final PreferenceLogger.SignInListener listener;

    public SignInCompleteListener(FragmentActivity activity, PreferenceLogger.SignInListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        PreferenceLogger.SignInListener listener = this.listener;
        // Each completion runs exactly one branch because of the early return, so the listener
        // gets either the completion path or onSignInFailed, never both.
        if (task.isSuccessful()) {
            DebugLog.logDebug(PreferenceLogger.TAG, "signInWithCredential:success");
            PreferenceLogger.completeSignIn(activity, listener);
            return;
        }
        DebugLog.logWarningWithThrowable(PreferenceLogger.TAG, "signInWithCredential:failure", task.getException());
        listener.onSignInFailed();
    }
}
