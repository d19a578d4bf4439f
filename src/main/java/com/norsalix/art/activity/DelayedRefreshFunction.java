/*
 * Debounces list updates for PaintingTaskListActivity. Each emitted list cancels the previously
 * posted DeferredRunnable and schedules a new one two seconds later on the shared Handler, so only
 * the last list of a burst is processed.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.os.Handler;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.OutputHolder;
import com.ixvonix.lib.DeferredRunnable;

import java.util.List;

public final class DelayedRefreshFunction extends Lambda implements Function1 {
    public final PaintingTaskListActivity $this_apply;
    public final Handler $this_with;
    /**
     * Holds the runnable currently pending on the handler; it is shared across invocations so each
     * call can cancel the one before.
     */
    public final OutputHolder<Runnable> $this_registerForActivityResult;
    public final String $uniqueKey;
    public final Bundle $savedInstanceState;

    public DelayedRefreshFunction(OutputHolder<Runnable> pendingRunnable, Handler handler, Bundle savedState, PaintingTaskListActivity activity, String key) {
        super(1);
        this.$this_registerForActivityResult = pendingRunnable;
        this.$this_with = handler;
        this.$savedInstanceState = savedState;
        this.$this_apply = activity;
        this.$uniqueKey = key;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        Runnable runnable = this.$this_registerForActivityResult.value;
        if (runnable != null) {
            $this_with.removeCallbacks(runnable);
        }
        OutputHolder<Runnable> pendingRunnable = this.$this_registerForActivityResult;
        Bundle savedState = this.$savedInstanceState;
        PaintingTaskListActivity activity = this.$this_apply;
        String key = this.$uniqueKey;
        DeferredRunnable task = new DeferredRunnable(savedState, list, activity, key, 3);
        pendingRunnable.value = task;
        // Example: lists arriving at 0 s and 1.5 s cancel the first task, so only the second runs,
        // at 3.5 s.
        $this_with.postDelayed(task, 2000L);
        return AnalyticsUnit.UNIT;
    }
}
