// Stand-in for Firebase Messaging's bind-to-service path (FcmBroadcastProcessor over a
// WithinAppServiceConnection; not served): the fallback that hands an intent to the messaging
// service when starting it failed. No messaging service exists here, so the intent is done at once.
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class MessagingServiceConnector {
    private MessagingServiceConnector() {
    }

    /** Hands the intent to the service; the task completes when the intent has been processed. */
    public static Task<Void> sendToService(Context context, Intent intent) {
        IntentTaskHost.IntentTask intentTask = new IntentTaskHost.IntentTask(intent);
        intentTask.taskCompletionSource.trySetResult(null);
        return intentTask.taskCompletionSource.getTask();
    }
}
