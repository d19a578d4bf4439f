package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {

    public final Activity activity;
    public final SignInSessionHelper.SignInListener listener;

    public SignInCompleteListener(FragmentActivity activity, SignInSessionHelper.SignInListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        SignInSessionHelper.SignInListener listener = this.listener;
        if (task.isSuccessful()) {
            DebugLog.logDebug(SignInSessionHelper.TAG, "signInWithCredential:success");
            SignInSessionHelper.completeSignIn(activity, new SignInCallbackWrapper(listener));
            return;
        }
        DebugLog.logWarningWithThrowable(SignInSessionHelper.TAG, "signInWithCredential:failure", task.getException());
        listener.onFailure();
    }
}
