/*
 * Coroutine body that puts the four props views of EventStoreActivity (props2000View,
 * props5000View, props50000View, propsUnlimitedView) into the locked state. invoke builds a fresh
 * instance through create and runs invokeSuspend right away with Unit. The body has no suspension
 * point, so it finishes in one step.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.DebugMetadata;
import com.norsalix.art.view.EventStorePropsView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$8$1$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreLockAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity whose view fields are read when the body runs, not when the coroutine is
    // created.
    public final EventStoreActivity $this_apply;

    public EventStoreLockAllCoroutine(EventStoreActivity activity, Continuation2<? super EventStoreLockAllCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.$this_apply = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EventStoreLockAllCoroutine) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(result);
        // Null views are skipped independently, so a missing props2000View does not stop the other
        // three from being locked.
        EventStorePropsView props2000View = this.$this_apply.props2000View;
        if (props2000View != null) {
            props2000View.setLock(true);
        }
        EventStorePropsView props5000View = this.$this_apply.props5000View;
        if (props5000View != null) {
            props5000View.setLock(true);
        }
        EventStorePropsView props50000View = this.$this_apply.props50000View;
        if (props50000View != null) {
            props50000View.setLock(true);
        }
        EventStorePropsView propsUnlimitedView = this.$this_apply.propsUnlimitedView;
        if (propsUnlimitedView != null) {
            propsUnlimitedView.setLock(true);
        }
        return AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object scope, @NotNull Continuation2<?> continuation) {
        // Each start gets a new instance that carries only the activity.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new EventStoreLockAllCoroutine($this_apply, (Continuation2) continuation);
    }
}
