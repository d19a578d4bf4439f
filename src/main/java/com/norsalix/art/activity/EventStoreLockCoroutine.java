/*
 * Coroutine body that applies one lock state to the two hint views of EventStoreActivity. The
 * Boolean is captured at construction and copied into every instance made by create. invokeSuspend
 * applies it and runs straight through without suspending.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.DebugMetadata;
import com.norsalix.art.view.EventStorePropsView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$12$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreLockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventStoreActivity this$0;
    // Boxed lock state; it must be non-null whenever at least one hint view exists, or the check
    // below throws.
    public final Boolean locked;

    public EventStoreLockCoroutine(EventStoreActivity activity, Boolean locked, Continuation2<? super EventStoreLockCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.this$0 = activity;
        this.locked = locked;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object scope, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new EventStoreLockCoroutine(this.this$0, this.locked, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh copy bound to the given continuation and runs it immediately with Unit.
        return ((EventStoreLockCoroutine) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        EventStorePropsView hints50View = this.this$0.hints50View;
        if (hints50View != null) {
            Boolean locked = this.locked;
            // The null check only runs for a view that exists. With locked null and both views
            // null the body returns normally; with locked false and both views present, both are
            // unlocked.
            Intrinsics.checkNotNullExpressionValue(locked, "it");
            hints50View.setLock(locked);
        }
        EventStorePropsView hintsUnlimitedView = this.this$0.hintsUnlimitedView;
        if (hintsUnlimitedView != null) {
            Boolean locked = this.locked;
            Intrinsics.checkNotNullExpressionValue(locked, "it");
            hintsUnlimitedView.setLock(locked);
        }
        return AnalyticsUnit.UNIT;
    }
}
