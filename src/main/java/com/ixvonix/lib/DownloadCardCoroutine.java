/*
 * Coroutine state machine that runs ConstellationsFragment.Companion.downloadCard for the held
 * activity and completes with Unit. label records progress: 0 before the call and 1 once it has
 * been made. A resume after suspension therefore goes straight to completion.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ConstellationsFragment;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine of the constellation event's download button: saves the finished constellation card
 * to the pictures (ConstellationsFragment.downloadCard, which needs an AppCompatActivity).
 */
public final class DownloadCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    /**
     * label starts at 0 in each instance, and create makes a new instance, so every invoke begins
     * at state 0.
     */
    private int label;

    public DownloadCardCoroutine(FragmentActivity activity, Continuation2<? super DownloadCardCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new DownloadCardCoroutine(activity, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // label is set to 1 before the call, so if downloadCard suspends, the later resume
                // lands in case 1 instead of calling it a second time.
                label = 1;
                // COROUTINE_SUSPENDED is passed up to the caller; the outcome arrives later as obj
                // when the coroutine is resumed.
                if (ConstellationsFragment.Companion.downloadCard(activity, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // Rethrows an exception that downloadCard resumed the coroutine with; otherwise it
                // falls through to return Unit.
                kotlin.ResultKt.throwOnFailure(obj);
                break;
            // Any other label means the machine was resumed without first being started through
            // invoke.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return AnalyticsUnit.UNIT;
    }
}
