/*
 * A coroutine body that writes count under "prefPumpkinPropsCount". invoke builds a new instance
 * tied to the passed continuation, then calls invokeSuspend on it. invokeSuspend stores the value
 * and returns Unit straight away, never suspending.
 */
package com.ixvonix.lib;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Saves the pumpkin prop count ("prefPumpkinPropsCount") after pumpkin props were spent on an unlock (run on the IO dispatcher). */
public final class PumpkinSpendSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final long count;

    public PumpkinSpendSaver(Context context, long count, Continuation2<? super PumpkinSpendSaver> continuation) {
        // The 2 is the arity: the coroutine scope and the continuation.
        super(2, (Continuation2) continuation);
        this.context = context;
        this.count = count;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new PumpkinSpendSaver(context, count, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast but the body never reads it.
        return ((PumpkinSpendSaver) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed resume result is rethrown here, so nothing is saved in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // The count passed in is saved as it is, through the application context.
        SetPrefsKt.putLong(context.getApplicationContext(), "prefPumpkinPropsCount", count);
        return AnalyticsUnit.UNIT;
    }
}
