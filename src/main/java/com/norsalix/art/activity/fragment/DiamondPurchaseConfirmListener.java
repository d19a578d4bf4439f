/*
 * Confirm handler for buying a task with diamonds from DailyBadgeFragment. onConfirm first asks
 * the fragment's diamond view model to spend for the stored position. On success it runs an unlock
 * task on the io scheduler and observes completion on the main thread. Otherwise it shows a long
 * toast saying diamonds are insufficient.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.CompletableObserveOn;
import com.ixvonix.lib.EmptyObserver;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.SchedulerProvider;
import com.ixvonix.lib.TaskObservable;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockTaskCallable;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DiamondPurchaseConfirmListener implements TaskPurchaseConfirm.PurchaseCallback {
    public final DailyBadgeFragment fragment;
    public final int position;
    public final PaintingTaskBrief brief;
    public final FragmentActivity activity;

    public DiamondPurchaseConfirmListener(DailyBadgeFragment fragment, int position, PaintingTaskBrief brief, FragmentActivity activity) {
        this.fragment = fragment;
        this.position = position;
        this.brief = brief;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        boolean canAfford;
        DiamondViewModel diamondViewModel = fragment.diamondViewModel;
        // A missing view model counts the same as a failed spend, so the toast appears.
        if (diamondViewModel != null && diamondViewModel.spend(this.position)) {
            canAfford = true;
        } else {
            canAfford = false;
        }

        if (canAfford) {
            Fragment it = this.fragment;
            PaintingTaskBrief task = brief;
            FragmentActivity activity = it.getActivity();
            // The unlock checks the fragment's current activity, not the stored one, and is
            // skipped when there is none; the spend has already been made by then.
            if (activity != null) {
                int cnt = 7;
                UnlockTaskCallable code = new UnlockTaskCallable(cnt, it, task);
                // The result goes to an EmptyObserver, and onConfirm returns without waiting for
                // the unlock to finish.
                new CompletableObserveOn(new TaskObservable(code).subscribeOn(SchedulerProvider.io), AndroidSchedulers.mainThread()).subscribe(new EmptyObserver());
            }
        } else {
            ToastHelper.Companion.makeText(this.activity, R.string.diamond_insufficient, 1).show();
        }
    }
}
