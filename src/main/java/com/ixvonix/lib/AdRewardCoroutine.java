/*
 * Coroutine body that records an ad-earned unlock: it fetches the activity's UnlockTaskViewModel
 * and calls unlockTask with the stored task id and the source "ad". create builds a fresh instance
 * carrying the same activity and task id for each continuation. invoke creates one and runs
 * invokeSuspend directly, which finishes without suspending.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment$showAd$1$AdLoaded$1$AdReward$1", f = "PrincessEventUnlockDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class AdRewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final String taskId;

    public AdRewardCoroutine(FragmentActivity fragmentActivity, String str, Continuation2<? super AdRewardCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.activity = fragmentActivity;
        this.taskId = str;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new AdRewardCoroutine(this.activity, this.taskId, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdRewardCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed result passed in on resume is rethrown before any unlock work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        // With the activity as the store owner, the provider returns the activity's shared
        // instance rather than a new one per coroutine.
        UnlockTaskViewModel unlockTaskViewModel = new ViewModelProvider(this.activity).get(UnlockTaskViewModel.class);
        String taskId = this.taskId;

        unlockTaskViewModel.unlockTask(taskId, "ad");
        return AnalyticsUnit.UNIT;
    }
}
