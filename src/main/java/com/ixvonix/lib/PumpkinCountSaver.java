/*
 * A coroutine body that stores count under "prefPumpkinPropsCount". invoke makes a fresh copy
 * bound to the given continuation and runs invokeSuspend on it. invokeSuspend writes the value and
 * finishes in one step, with no suspension.
 */
package com.ixvonix.lib;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Saves the pumpkin prop count ("prefPumpkinPropsCount") after pumpkin props were added (run on the IO dispatcher). */
public final class PumpkinCountSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final long count;

    public PumpkinCountSaver(Context context, long count, Continuation2<? super PumpkinCountSaver> continuation) {
        // Arity 2 covers the coroutine scope and the continuation.
        super(2, (Continuation2) continuation);
        this.context = context;
        this.count = count;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new PumpkinCountSaver(context, count, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and is never used by the body.
        return ((PumpkinCountSaver) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the coroutine is resumed with a failure, before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        // Writes count as given through the application context.
        SetPrefsKt.putLong(context.getApplicationContext(), "prefPumpkinPropsCount", count);
        return AnalyticsUnit.UNIT;
    }
}
