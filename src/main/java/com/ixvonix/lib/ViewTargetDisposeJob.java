/*
 * Suspending job that releases the manager's current request. It calls g.i(null) on the delegate,
 * then passes the delegate's target and the delegate itself to f_3.c, and finally drops the
 * reference. create() builds a fresh job for the same manager, and invoke() runs it at once with
 * UNIT.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleObserver;

import coil.request.ViewTargetRequestDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "coil.request.ViewTargetRequestManager$dispose$1", f = "ViewTargetRequestManager.kt", l = {}, m = "invokeSuspend")
public final class ViewTargetDisposeJob extends SuspendLambda implements Function2 {
    public final ViewTargetRequestManager manager;

    public ViewTargetDisposeJob(ViewTargetRequestManager viewTargetRequestManager, Continuation2<? super ViewTargetDisposeJob> continuation) {
        super(2, (Continuation2) continuation);
        this.manager = viewTargetRequestManager;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new ViewTargetDisposeJob(this.manager, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ViewTargetDisposeJob) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failure passed in as the resume value is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        ViewTargetRequestManager viewTargetRequestManager = this.manager;
        ViewTargetRequestDelegate viewTargetRequestDelegate = viewTargetRequestManager.currentRequest;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.g.i(null);
            RequestTarget requestTarget = viewTargetRequestDelegate.d;
            // The target is passed to f_3.c only when it implements LifecycleObserver, while the
            // delegate itself is always passed.
            if (requestTarget instanceof LifecycleObserver) {
                viewTargetRequestDelegate.f_3.c((LifecycleObserver) requestTarget);
            }
            viewTargetRequestDelegate.f_3.c(viewTargetRequestDelegate);
        }
        // Cleared even when no request was set, so a repeat run finds null and skips the whole
        // block.
        viewTargetRequestManager.currentRequest = null;
        return AnalyticsUnit.UNIT;
    }
}
