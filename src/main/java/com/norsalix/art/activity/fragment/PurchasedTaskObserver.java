/*
 * Waits for the diamond-purchase unlock to complete. On success it opens the picture through the
 * My Works list; on failure it only logs the error.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DebugLog;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** A My Works picture bought with diamonds was recorded as unlocked: it opens. */
public final class PurchasedTaskObserver implements CompletableObserver {
    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public PurchasedTaskObserver(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // The fragment may have been removed while the unlock ran; in that case the task is not
        // opened.
        if (fragment.isAdded()) {
            LocalTaskListFragment.openTask(fragment, brief);
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.logError(LocalTaskListFragment.Companion.getTAG(), "unlock failed: " + e);
    }
}
