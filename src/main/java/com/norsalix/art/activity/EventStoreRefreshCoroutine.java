/*
 * Coroutine body that makes EventStoreActivity recompute its props locks by calling
 * applyPropsLock. invoke creates a fresh instance through create and runs it at once; the body has
 * no suspension point and returns Unit.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$11$1$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventStoreActivity this$0;

    public EventStoreRefreshCoroutine(EventStoreActivity activity, Continuation2<? super EventStoreRefreshCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.this$0 = activity;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object scope, @NotNull Continuation2<?> continuation) {
        // Each start gets a new instance that captures only the activity.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new EventStoreRefreshCoroutine(this.this$0, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EventStoreRefreshCoroutine) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed resume result is rethrown before the activity is touched.
        kotlin.ResultKt.throwOnFailure(result);
        EventStoreActivity activity = this.this$0;
        int refreshCode = EventStoreActivity.REFRESH_CODE;
        // This body only triggers the activity's own method; what gets locked is decided there.
        activity.applyPropsLock();
        return AnalyticsUnit.UNIT;
    }
}
