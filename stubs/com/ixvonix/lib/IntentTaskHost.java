// Stand-in for Firebase Messaging's WithinAppServiceConnection (not served): an intent handed to the
// messaging service, with the task that completes when it is processed. No Firebase work happens.
package com.ixvonix.lib;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class IntentTaskHost {
    public static class IntentTask {
        public final Intent intent;
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        public IntentTask(Intent intent) {
            this.intent = intent;
        }
    }
}
