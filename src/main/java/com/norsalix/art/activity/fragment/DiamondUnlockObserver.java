/*
 * Receives the end of a diamond unlock of a UGC picture. On completion it invalidates
 * TaskRepository's shared data and opens the picture if the fragment is still attached. On error
 * it shows a toast when an activity is still there. The disposable from onSubscribe is not kept,
 * so this observer cannot cancel the unlock.
 */
package com.norsalix.art.activity.fragment;

import androidx.annotation.NonNull;

import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** End of unlocking a UGC picture with diamonds: the picture opens and the lists show it unlocked. */
public final class DiamondUnlockObserver implements CompletableObserver {
    public final UgcListFragment fragment;
    public final PaintingTaskBrief task;

    public DiamondUnlockObserver(UgcListFragment fragment, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
        // The invalidation happens even when the fragment is gone, so the lists reload with the
        // picture unlocked either way.
        TaskRepository.INSTANCE.invalidate();
        if (fragment.isAdded()) fragment.openTask(task);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The fragment may have been detached by the time the error arrives; without an activity,
        // no toast is shown.
        if (fragment.getActivity() != null) {
            ToastHelper.makeText(fragment.getActivity(), "The picture could not be unlocked", 0).show();
        }
    }
}
