/*
 * Coroutine body that reads the stored date of the last exhibition reward and logs whether it
 * equals today's date, along with the stored value. It has no suspension point, so invokeSuspend
 * finishes in a single call.
 */
package com.ixvonix.lib;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Run as the developer screen opens: logs whether today's Discover exhibition reward was taken.
 */
public final class DiscoverExhibitionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public DiscoverExhibitionCoroutine(Continuation2<?> completion) {
        super(2, (Continuation2) completion);
    }

    @Override
    @Nullable
    public Object invokeSuspend(@NotNull Object result) {
        // Rethrows a failure the coroutine was started with before any pref is read.
        kotlin.ResultKt.throwOnFailure(result);
        String date = SetPrefsKt.getString("prefGetExhibitionRewardDate");
        // areEqual compares the two strings by value; a date from any earlier day logs false and
        // shows that date after "last".
        Log.d("DeveloperActivity", "exhibition reward taken today: " + Intrinsics.areEqual(date, DebugLog.getToday()) + " (last " + date + ")");
        return AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public Continuation2<?> create(@Nullable Object value, @NotNull Continuation2<?> completion) {
        return new DiscoverExhibitionCoroutine(completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and starts it with Unit, so runs
        // share no state.
        return ((DiscoverExhibitionCoroutine) create(scope, (Continuation2<?>) completion)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
