/*
 * A suspending lambda with one Boolean argument that writes that value into owner.readyState and
 * completes with AnalyticsUnit.UNIT. create makes a new instance for the same owner and stores the
 * argument in it. invoke does the same and then runs invokeSuspend on that instance right away, so
 * each call works on its own copy of value.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: AggregatedBanner.kt */
@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AggregatedBanner$adLoader$1$prepareBanner$2", f = "AggregatedBanner.kt", l = {}, m = "invokeSuspend")
public final class PrepareBannerContinuation extends SuspendLambda implements Function2 {
    public boolean value;
    public final BannerAggregator.Loader owner;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed result is rethrown here before readyState is touched.
        kotlin.ResultKt.throwOnFailure(result);
        boolean value = this.value;
        this.owner.readyState.setValue(value);
        return AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object value, @NotNull Continuation2<?> completion) {
        PrepareBannerContinuation continuation = new PrepareBannerContinuation(this.owner, (Continuation2) completion);
        // Unboxing the Boolean throws if value is null.
        continuation.value = (Boolean) value;
        return (Continuation2<AnalyticsUnit>) (Continuation2) continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        Continuation2 continuation = (Continuation2) completion;
        return ((PrepareBannerContinuation) (Object) this.create(Boolean.valueOf(booleanValue), continuation))
                .invokeSuspend(AnalyticsUnit.UNIT);
    }

    public PrepareBannerContinuation(BannerAggregator.Loader owner,
            Continuation2<? super PrepareBannerContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.owner = owner;
    }
}
