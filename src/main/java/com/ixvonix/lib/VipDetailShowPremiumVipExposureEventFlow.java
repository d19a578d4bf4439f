/*
 * Runs as a coroutine body with no suspension points: create builds a fresh instance carrying the
 * captured task, activity and fragment for each continuation, and invoke starts that copy's
 * invokeSuspend at once, so the check and report finish in one step. The activity is held but
 * never read here.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlinx.coroutines.CoroutineScope;

/**
 * A finished picture's detail dialog was shown to a user without the subscription while premium
 * features are on: reports the premium ("VIP") exposure for that picture.
 */
public final class VipDetailShowPremiumVipExposureEventFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaintingTaskBrief task;
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;

    public VipDetailShowPremiumVipExposureEventFlow(PaintingTaskBrief task, FragmentActivity activity, TaskDetailDialogFragment fragment, Continuation2<?> continuation) {
        super(2, (Continuation2) continuation);
        this.task = task;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Continuation2<AnalyticsUnit> create(Object scope, Continuation2<?> continuation) {
        // Each start gets its own instance, so the same task, activity and fragment reach the new
        // continuation.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new VipDetailShowPremiumVipExposureEventFlow(task, activity, fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VipDetailShowPremiumVipExposureEventFlow) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result holds a failure, before anything is reported.
        kotlin.ResultKt.throwOnFailure(result);
        // A missing billing view model counts as not subscribed, so the exposure is still
        // reported.
        if (DeviceFeatures.isPremiumFeatureEnabled() && (fragment.billingViewModel == null || !fragment.billingViewModel.isSubscribed())) {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("id", task.getId()), "VipDetail_ShowPremium_VipExposure");
        }
        return AnalyticsUnit.UNIT;
    }
}
