/*
 * Coroutine block that reports a premium exposure event. create builds a fresh instance bound to
 * the same fragment for each start. invoke builds one and runs it at once. invokeSuspend does all
 * the work in one step and never suspends.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import kotlinx.coroutines.CoroutineScope;

/**
 * The detail dialog showed the premium lock (tag) on a finished picture: reports that premium
 * ("VIP") exposure unless the user is subscribed.
 */
public final class VipDetailLockShowPremiumShowVipExposureEventFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskDetailDialogFragment fragment;

    public VipDetailLockShowPremiumShowVipExposureEventFlow(TaskDetailDialogFragment fragment, Continuation2<?> continuation) {
        super(2, (Continuation2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2<AnalyticsUnit> create(Object scope, Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new VipDetailLockShowPremiumShowVipExposureEventFlow(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // UNIT is passed as the resume value, so throwOnFailure in invokeSuspend finds no failure
        // on this first run.
        return ((VipDetailLockShowPremiumShowVipExposureEventFlow) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The tag label must exist; a missing billing view model counts as not subscribed, so the
        // event is still reported.
        if (fragment.tagLabel != null && (fragment.billingViewModel == null || !fragment.billingViewModel.isSubscribed())) {
            // Without a task the event still goes out, with an empty id.
            String id = fragment.paintingTask != null ? fragment.paintingTask.getId() : "";
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("id", id), "VipDetail_LockShowPremium_ShowVipExposure");
        }
        return AnalyticsUnit.UNIT;
    }
}
