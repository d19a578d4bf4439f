/*
 * This is a Kotlin suspend-lambda body that calls rewardTask for one task id and returns
 * AnalyticsUnit.UNIT. invoke builds a fresh copy through create, bound to the given continuation,
 * and runs its body at once. The view model and the id are carried into that copy, so each launch
 * works on the same task.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Unlocks the task a flipped lucky card rewards (ParentViewModel.rewardTask), in the view model's scope. */
public final class RewardTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final ParentViewModel viewModel;
    private final String taskId;

    public RewardTaskCoroutine(ParentViewModel viewModel, String taskId, Continuation2<? super RewardTaskCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull Object obj) {
        // Rethrows when the coroutine was resumed with a failure, before the task is rewarded.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.rewardTask(taskId);
        return AnalyticsUnit.UNIT;
    }

    @NotNull
    @Override
    public Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new RewardTaskCoroutine(viewModel, taskId, (Continuation2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((RewardTaskCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
