package com.ixvonix.lib;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Runs the follow step when the push token request completes, with the token if it succeeded. */
public final class TopicCompleteListener implements OnCompleteListener<String> {
    public final TopicSubscribeTask task;

    public TopicCompleteListener(TopicSubscribeTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Task<String> result) {
        task.run(result.isSuccessful() ? result.getResult() : null);
    }
}
