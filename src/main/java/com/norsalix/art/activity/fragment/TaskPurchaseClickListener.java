/*
 * Runs a diamond purchase once the user confirms, as the TaskPurchaseConfirm.PurchaseCallback
 * built for one task brief. onConfirm passes the stored position value to the fragment's
 * DiamondViewModel.spend. On success it unlocks the brief on an IO thread and handles the result
 * on the main thread. It then reports the purchase. On failure it shows an insufficient-diamonds
 * toast instead.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.TaskObservable;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.CompletableObserveOn;
import com.ixvonix.lib.EventTrackerHolder;
import io.reactivex.Completable;
import com.ixvonix.lib.UnlockTaskCallable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SchedulerProvider;
import io.reactivex.Scheduler;
import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.DiamondViewModel;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskPurchaseClickListener implements TaskPurchaseConfirm.PurchaseCallback {
    public final int position;
    public final PaintingTaskBrief brief;
    public final LocalTaskListFragment fragment;
    public final FragmentActivity activity;
    public final TaskClickListener listener;

    public TaskPurchaseClickListener(LocalTaskListFragment fragment, int i, TaskClickListener o, PaintingTaskBrief brief, FragmentActivity activity) {
        this.fragment = fragment;
        this.position = i;
        this.listener = o;
        this.brief = brief;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The view model is read when the user confirms, not at construction, and an unset value
        // throws with its name.
        DiamondViewModel diamondViewModel = this.fragment.diamondViewModel;
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        // The boolean from spend alone picks the path: true unlocks and reports, false only shows
        // the toast.
        if (diamondViewModel.spend(position)) {
            TaskClickListener listener = this.listener;
            PaintingTaskBrief brief = this.brief;
            // The unlock uses the fragment held in the listener's this$0, not the fragment field
            // that supplied the diamonds.
            LocalTaskListFragment fragment = listener.this$0;
            UnlockTaskCallable loadTask = new UnlockTaskCallable(9, fragment, brief);

            // subscribeOn(io) runs the unlock callable off the main thread. The observeOn wrapper
            // then delivers completion to PurchasedTaskObserver on the main thread, so it can
            // touch views.
            Completable observable = new TaskObservable(loadTask).subscribeOn(SchedulerProvider.io);
            Scheduler scheduler = AndroidSchedulers.mainThread();
            new CompletableObserveOn(observable, scheduler).subscribe(new PurchasedTaskObserver(listener.this$0, brief));

            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            // The event carries the brief's id under cardName, so each purchase report names the
            // unlocked task.
            bundle.putString("cardName", this.brief.getId());
            AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "Gallery_ImagePurchase_onCreate");
            return;
        }

        int toastFlags = ToastHelper.DEFAULT_DURATION;
        // No unlock or analytics event happens on this path, so a failed spend leaves the task as
        // it was.
        ToastHelper.Companion.makeText(this.activity, R.string.diamond_insufficient, 1).show();
    }
}
