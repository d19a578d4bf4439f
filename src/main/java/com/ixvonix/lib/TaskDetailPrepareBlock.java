/*
 * Implements a Kotlin suspend lambda by hand. invoke builds a fresh copy through create from the
 * scope and continuation, then runs invokeSuspend on that copy. The body downloads the fragment's
 * task content and returns Unit. It has no suspension point, so it completes in that single call.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine the detail popup starts on the IO dispatcher while its animation shows (SwitchRunnable
 * kind 18): fetches the task's files, so that opening the picture afterwards needs no download. A
 * failed download is only logged; opening the picture fetches it again.
 */
public final class TaskDetailPrepareBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskDetailDialogFragment fragment;
    public final FragmentActivity activity;
    /**
     * State-machine label: it is 0 before the first run and is set to 1, so a second resume is
     * rejected.
     */
    private int label;

    public TaskDetailPrepareBlock(TaskDetailDialogFragment fragment, FragmentActivity activity, Continuation2<? super TaskDetailPrepareBlock> continuation2) {
        super(2, (Continuation2) continuation2);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        // Each invocation gets its own instance, so the label of one run never affects another.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new TaskDetailPrepareBlock(fragment, activity, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaskDetailPrepareBlock) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A nonzero label means the body has already run, and the coroutine may be started only
        // once.
        if (label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A failure result passed in at resume is rethrown instead of running the body.
        kotlin.ResultKt.throwOnFailure(obj);
        label = 1;
        String taskId = fragment.taskId;
        // Without a task id there is nothing to fetch, and the block completes at once.
        if (taskId != null) {
            Context context = activity.getApplicationContext();
            try {
                // Only IOException is caught here; any other exception fails the coroutine.
                PaintingTaskStore.downloadContent(context, taskId);
            } catch (IOException e) {
                Log.w(TaskDetailDialogFragment.TAG, "preparing " + taskId + " failed", e);
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
