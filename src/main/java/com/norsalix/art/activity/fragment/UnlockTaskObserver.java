/*
 * Completable observer for a task unlock. On completion it stores the brief in the fragment's
 * pendingTask. If the fragment still has an activity, it also logs "type_unlock_task" through
 * PreferenceLogger. The subscription's Disposable is not kept, so the unlock cannot be cancelled
 * from here, and an error leaves pendingTask unchanged.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CompletableObserver;
import com.ixvonix.lib.Disposable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PreferenceLogger;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

/**
 * When the unlock completes, remembers the unlocked task in the fragment and reports the unlock.
 */
public final class UnlockTaskObserver implements CompletableObserver {

    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockTaskObserver(LocalTaskListFragment paintingTaskListFragment, PaintingTaskBrief brief) {
        this.fragment = paintingTaskListFragment;
        this.brief = brief;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // Only the null check happens here; the Disposable is not stored.
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onComplete() {
        // pendingTask is set before the activity check, so it is updated even when the fragment is
        // detached and nothing is logged.
        fragment.pendingTask = brief;
        FragmentActivity activity = fragment.getActivity();
        if (activity==null){
            return;
        }
        PreferenceLogger.record(activity,"type_unlock_task");
    }

    @Override
    public void onError(@NotNull Throwable e) {
        // do nothing here.
    }
}
